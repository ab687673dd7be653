/*
 * Runs the launch screen: it hides the toolbar, queues a one-second timer that routes to the
 * intro, login or main screen, and at the same time asks for storage, location, camera and phone
 * permissions. The RxPermissions subscription delivers one combined result to
 * handlePermissionResult, which starts Baidu location, asks again, or opens settings dialogs whose
 * request codes come back through onActivityResult. The subscription and the location client are
 * kept in fields so onDestroy can release them. Routing does not wait for the permission outcome.
 */
package com.evlalio.cjl.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.app.config.R;
import com.evlalio.cjl.account.ui.LoginActivity;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.location.LocationListener;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.dialog.PermissionSettingsDialog;

import io.reactivex.disposables.Disposable;

public class SplashActivity extends DialogBaseActivity {

    @BindView(R.id.rl_splash_root)
    RelativeLayout rlSplashRoot;
    /**
     * Holds the current permission subscription so onDestroy can dispose it; each call to
     * requestPermissions overwrites it.
     */
    private Disposable permissionDisposable;
    /**
     * Created only when a combined grant arrives, so it stays null when permissions are refused,
     * and onDestroy then skips stopping it.
     */
    private LocationClient locationClient;
    private LocationListener locationListener = new LocationListener();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        // Drops the window background drawable so only the splash layout paints.
        getWindow().setBackgroundDrawable(null);
        //隐藏header
        getToolbar().setVisibility(View.GONE);
        // The timer is queued first, so routing happens one second later whatever the user does
        // with the permission prompt that follows.
        navigateNext();
        requestPermissions();
        showContent();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // On devices with a navigation bar it is hidden as well; otherwise the same transparent,
        // dark-font status bar is set without the hide flag.
        if (ImmersionBar.hasNavigationBar(this)) {
            ImmersionBar.with(this).titleBar(getToolbar(), false).statusBarColor(R.color.colorTransparent).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).statusBarDarkFont(true, 0.2f).init();
        } else {
            ImmersionBar.with(this).titleBar(getToolbar(), false).statusBarColor(R.color.colorTransparent).statusBarDarkFont(true, 0.2f).init();
        }
    }

    private void requestPermissions() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        if (permissionDisposable != null) {
            permissionDisposable = null;
        }
        // requestEachCombined folds the five answers into one Permission: granted only if every
        // one was granted, with the rationale flag set if any denied one may still be asked for.
        permissionDisposable = rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE)
                .subscribe(permission -> handlePermissionResult(rxPermissions, permission));

    }

    private void handlePermissionResult(RxPermissions rxPermissions, Permission permission) throws Exception {
        if (permission.granted) {
            Logger.d("有必要权限");
            // Once everything is granted, location starts; the navigation queued in initViews
            // still leads on.
            startLocation();
        } else if (permission.shouldShowRequestPermissionRationale) {
            // At least one permission was denied without being blocked for good, so the same
            // request is issued again; this repeats until all are granted or one is permanently
            // denied.
            Logger.d("没有必要权限");
            requestPermissions();
        } else {
            // Oups permission denied
            ToastUtils.showToast(this, "请打开应用的必要权限");
            // Storage, camera and phone are each checked on their own, and every missing one opens
            // its own settings dialog, so up to three can appear; location is not checked here.
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Logger.d("有sd卡权限");
            } else {
                Logger.d("没有sd卡权限");
                showPermissionDialog("暂无读取权限", "应用需要开启读取SD卡权限，是否去设置？", "去设置", "取消", 100);

            }
            if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                Logger.d("有相机权限");
            } else {
                Logger.d("没有相机权限");
                showPermissionDialog("暂无拍照权限", "应用需要开启拍照权限，是否去设置？", "去设置", "取消", 101);
            }

            if (rxPermissions.isGranted(Manifest.permission.CALL_PHONE)) {
                Logger.d("有电话权限");
            } else {
                Logger.d("没有电话权限");
                showPermissionDialog("暂无电话权限", "应用需要开启拨打电话权限，是否去设置？", "去设置", "取消", 122);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the storage (100) and camera (101) dialogs re-run the request on return from
        // settings; any other code, including 122, is ignored here.
        switch (requestCode) {
            case 100:

                requestPermissions();
                break;
            case 101:

                requestPermissions();
                break;
        }
    }

    /**
     * The request code is handed to the dialog so the settings result comes back to
     * onActivityResult; the negative button gets no listener.
     */
    private void showPermissionDialog(String title, String msg, String positiveText, String navigativeText, int requestCode) {
        new PermissionSettingsDialog
                .Builder(this, msg)
                .setTitle(title)
                .setPositiveButton(positiveText)
                .setNegativeButton(navigativeText, null)
                .setRequestCode(requestCode)
                .build().show();
    }

    private void navigateNext() {
        // Posted on the root view, so the runnable runs on the UI thread after 1 * 1000 ms.
        rlSplashRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the first-use flag is not yet true, the intro opens and the flag is set so
                // later launches skip it.
                if (!SharedPrefsUtils.getBoolean(SplashActivity.this, "firstUseFlag")) {
                    Intent intent = new Intent(SplashActivity.this, AppIntroduceActivity.class);
                    startActivity(intent);
                    SharedPrefsUtils.putBoolean(SplashActivity.this, "firstUseFlag", true);
                } else {
                    //根据是否已登录选择页面
                    if (TextUtils.isEmpty(SharedPrefsUtils.getString(SplashActivity.this, "token"))) {
                        // A stored token that is null or empty means the user is not logged in, so
                        // the login screen opens; any other token opens the main screen.
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);

                    }
                }
                // The splash finishes after every route, so going back from the next screen does
                // not return here.
                finish();

            }
        }, 1 * 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the splash cannot be left before the timer routes away.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startLocation() {
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Coordinates come in Baidu's bd09ll latitude/longitude system, with GPS on and address
        // lookup requested.
        option.setCoorType("bd09ll");
        // A scan span of 600000 ms asks for a new fix every ten minutes instead of a single one.
        option.setScanSpan(600000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending permission callback from reaching a destroyed activity; the
        // client is stopped only if a grant had started it.
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
        if (locationClient != null) {
            locationClient.stop();
        }
    }
}
