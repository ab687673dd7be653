/*
 * Settings screen that shows the cache size and app version, dials a service number, clears the
 * cache after a confirm prompt, checks for an app update and logs the user out. initViews builds
 * both dialogs and attaches both presenters, and initData then registers click listeners, so every
 * branch in onSingleClick finds its dialog or presenter ready. Update and logout requests go
 * through presenters that answer through the AppUpdateContract and LogoutContract view callbacks
 * here. Logout takes two steps: the exit button shows a TipDialog whose positive answer in
 * onCallBack sends the request, and logoutSuccess then wipes stored credentials and in-memory user
 * data before opening the login screen.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.app.config.R;
import com.evlalio.cjl.account.contract.AppUpdateContract;
import com.evlalio.cjl.account.contract.LogoutContract;
import com.evlalio.cjl.account.model.CheckAppUpdateModel;
import com.evlalio.cjl.account.presenter.AppUpdatePresenter;
import com.evlalio.cjl.account.presenter.LogoutPresenter;
import com.evlalio.cjl.account.ui.AboutUsActivity;
import com.evlalio.cjl.account.ui.LoginActivity;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.update.DownloadLauncher;
import com.evlalio.cjl.util.CacheUtil;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.dialog.OperationConfirmDialog;
import com.evlalio.cjl.view.dialog.TipDialog;
import com.evlalio.cjl.view.dialog.UpdateDialog;

/**
 * @Describe 系统设置 Activity
 */

public class SystemSetActivity extends DialogBaseActivity implements AppUpdateContract.View2, LogoutContract.View2, TipDialog.OnCallBackListener {

    /**
     * Request code sent with the permission request in callPhone.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;// 权限请求码
    /**
     * 清除缓存相关的操作码
     */
    private static final int CLEAR_CACHE_CONFIRM_CODE = 2;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.cl_service_phone)
    ConstraintLayout clServicePhone;
    @BindView(R.id.tv_cash_size)
    TextView tvCashSize;
    @BindView(R.id.cl_clean_cash)
    ConstraintLayout clCleanCash;
    @BindView(R.id.tv_find_new_version)
    TextView tvFindNewVersion;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @BindView(R.id.cl_current_version)
    ConstraintLayout clCurrentVersion;
    @BindView(R.id.cl_about_us)
    ConstraintLayout clAboutUs;
    @BindView(R.id.btn_exit)
    Button btnExit;
    /**
     * Created once in initViews and reused on every cache-clear tap.
     */
    private OperationConfirmDialog clearCacheDialog;
    /**
     * Logout confirmation; this activity is its listener, so the user's answer arrives in
     * onCallBack.
     */
    TipDialog logoutDialog;
    private AppUpdatePresenter appUpdatePresenter; // APP版本更新Presenter
    private LogoutPresenter logoutPresenter; // 退出登陆Presenter


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_system_set;
    }

    @Override
    protected void initViews() {
        initImmersionBar();
        getTitleName().setText("系统设置");

        // Fills tvCashSize at start; the same method runs again after clearing so the label shows
        // the emptied size.
        refreshCacheSize(); // 刷新缓存

        // The shown version is a fixed string; it is not read from the installed package.
        tvCurrentVersion.setText("1.2.0");
        logoutDialog = new TipDialog(this, R.style.TipDialog, this);

        // Both presenters share the ApiManager singleton and are attached here so their callbacks
        // reach this view; onDestroy detaches them.
        appUpdatePresenter = new AppUpdatePresenter(ApiManager.getInstance());
        appUpdatePresenter.attachView(this);

        logoutPresenter = new LogoutPresenter(ApiManager.getInstance());
        logoutPresenter.attachView(this);

        clearCacheDialog = new OperationConfirmDialog();
        clearCacheDialog.setConfirmClickListener(new OperationConfirmDialog.OperationConfirmListener() {
            @Override
            public void onConfirmClick(int confirmCode) {
                // Only the cache-clear code acts: the cache is cleared first and then measured
                // again, so the label reflects the result.
                if (confirmCode == CLEAR_CACHE_CONFIRM_CODE) {
                    CacheUtil.clearAllCache(SystemSetActivity.this);
                    refreshCacheSize();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // This activity is the click listener for each view; onSingleClick picks the action by
        // view id, and clServicePhone is not registered here.
        btnExit.setOnClickListener(this);
        getNavLeft().setOnClickListener(this);
        clCurrentVersion.setOnClickListener(this);
        tvServicePhone.setOnClickListener(this);
        clCleanCash.setOnClickListener(this);
        clAboutUs.setOnClickListener(this);

    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_service_phone://客服电话
                // Dialing is tied to the phone number text only, not to its surrounding row.
                callPhone("0000-12345678");
                break;
            case R.id.cl_clean_cash://清理缓存
                clearCacheDialog.show(this, "确定清除本地缓存?", "确定", CLEAR_CACHE_CONFIRM_CODE);
                break;
            case R.id.cl_current_version://当前版本
                // The answer arrives later in getCheckAppUpdateSuccess, or in showError when the
                // request fails.
                appUpdatePresenter.getCheckAppUpdateRequestOperation();
                break;
            case R.id.cl_about_us://关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.btn_exit: //退出当前账号
                if (logoutDialog != null) {
                    logoutDialog.show();
                }
                break;
            // The back arrow from getNavLeft closes the screen.
            case R.id.iv_nav_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * APP更新检查回调
     *
     * @param dataBean
     */
    @Override
    public void getCheckAppUpdateSuccess(CheckAppUpdateModel.DataBean dataBean) {
        // The server version code is compared with the fixed threshold 120: appVerNo 121 shows the
        // new-version badge and the update dialog, while 120 or less hides the badge and shows a
        // latest-version toast.
        int appVerNo = dataBean.getAppVerNo();
        int isForceUpdate = dataBean.getIsForceUpdate(); // 1强制更新. 其他不强制

        if (appVerNo > 120) {
            tvFindNewVersion.setVisibility(View.VISIBLE);
            // Only the value 1 forces the update; any other value opens the same dialog as
            // optional.
            if (isForceUpdate == 1) {
                showUpdateDialog(dataBean.getAppVer(), dataBean.getUpdateContent(), dataBean.getAppPath(), true);
            } else {
                showUpdateDialog(dataBean.getAppVer(), dataBean.getUpdateContent(), dataBean.getAppPath(), false);
            }
        } else {
            tvFindNewVersion.setVisibility(View.GONE);
            ToastUtils.showToast(this, "当前为最新版本");
        }
    }

    @Override
    public void logoutSuccess() {
        ToastManager.getInstance().getTipsToast("退出成功").show(); //退出成功
        // Session values are overwritten with empty strings and false rather than removed, so
        // later reads see empty values.
        SharedPrefsUtils.putString(this, "token", "");  // 清空token
        SharedPrefsUtils.putString(this, "loginAccount", "");   // 清空登录账号
        SharedPrefsUtils.putString(this, "loginPwd", "");   // 清空登录密码
        SharedPrefsUtils.putString(this, "isEntAccount", "");  // 重置enterpriseFlag
        SharedPrefsUtils.putBoolean(this, "canAcceptCarFlag", false); // 重置可接车标志
        // In-memory user data is cleared after the stored values and before the login screen
        // opens.
        clearLocalData(); //清空本地数据
        // Tells a caller that started this screen for a result that the logout completed.
        setResult(Activity.RESULT_OK);
        startActivity(new Intent(this, LoginActivity.class)); // 跳转登陆页
        finish();
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    /**
     * Resets the fields of the shared LocalDataModel singleton to null, so the next account does
     * not see this user's name, phone or department; logoutSuccess is its only caller.
     */
    private void clearLocalData() {
        //清空本地.
        LocalDataModel.getInstance().setDataList(null);
        LocalDataModel.getInstance().setPartDataList(null); // 零配件信息
        LocalDataModel.getInstance().setPartDataList(null);
        LocalDataModel.getInstance().setLogo(null);
        LocalDataModel.getInstance().setmUserPhoneNum(null);// 手机号
        LocalDataModel.getInstance().setmUserName(null);// 用户名
        LocalDataModel.getInstance().setmDeprtName(null);//部门名
        LocalDataModel.getInstance().setmEnterpriseName(null);// 企业名
        LocalDataModel.getInstance().setmParentDeprtName(null);// 上级部门名
        LocalDataModel.getInstance().setmInstroduction(null);//简介
    }

    /**
     * 版本更新提示框
     */
    private void showUpdateDialog(String version, String content, final String apkPath, boolean isForceUpdate) {
        UpdateDialog updateDialog = new UpdateDialog(this, version, content, isForceUpdate);
        updateDialog.setOnUpdateClickListener(new UpdateDialog.UpdateClickListener() {//点击更新监听
            @Override
            public void onUpdateClick() {
                Logger.e("下载apkUrl=" + apkPath);
                DownloadLauncher.downloadApk(SystemSetActivity.this, apkPath);
            }
        });
        updateDialog.showPopupWindow();
    }


    @Override
    public void showError(boolean isServerError) {
        // A server error and a network error get different toasts; nothing else is reset.
        if (isServerError) {
            ToastUtils.showToast(this, "系统繁忙,请稍后再试");
        } else {
            ToastUtils.showToast(this, "网络连接不可用,请稍后再试");
        }
    }

    /**
     * Empty, so this callback has no effect on this screen.
     */
    @Override
    public void complete() {
    }

    /**
     * Empty, so failure messages are not shown on this screen.
     */
    @Override
    public void getMsgFail(String msg) {

    }

    private void callPhone(String phoneNum) {
        // Dialing runs only when the call permission is already granted; otherwise the permissions
        // are requested and the user must tap again after granting.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {// 有访问权限 调用拨号功能
            // ACTION_DIAL opens the dialer with the number filled in; the user still has to start
            // the call.
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(callIntent);
        } else {// 无访问权限 申请权限
            // The same prompt also asks for the storage permissions along with CALL_PHONE.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission_group.STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    private void refreshCacheSize() {
        // Any exception while measuring is printed and the label keeps its previous text.
        try {
            String cacheSize = CacheUtil.getTotalCacheSize(this);
            tvCashSize.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover destruction before initViews created the presenters.
        if (logoutPresenter != null) {
            logoutPresenter.detachView();
        }
        if (appUpdatePresenter != null) {
            appUpdatePresenter.detachView();
        }
    }

    @Override
    public void onCallBack(boolean isOk) {
        // Only a confirmation sends the logout request; cancelling does nothing.
        if (isOk) {
            logoutPresenter.logoutRequestOperation();
        }
    }
}
