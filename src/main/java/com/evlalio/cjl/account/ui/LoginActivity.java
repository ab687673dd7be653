/*
 * Login screen: it asks for runtime permissions and, once they are granted, starts periodic
 * location updates; it then logs in automatically when an account and password were saved earlier.
 * Two text watchers keep the cached account and password fields in step with the inputs and switch
 * the icons, text size and button look. A click on the button checks those cached values and hands
 * them to LoginPresenter, which reports back through the LoginContract.View2 callbacks. On success
 * the credentials, token and user identifiers go to shared preferences, MainActivity opens and
 * this screen closes; onDestroy then releases the presenter, the permission subscription and the
 * location client.
 */
package com.evlalio.cjl.account.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.app.config.R;
import com.evlalio.cjl.account.contract.LoginContract;
import com.evlalio.cjl.account.model.LoginModel;
import com.evlalio.cjl.account.presenter.LoginPresenter;
import com.evlalio.cjl.activity.MainActivity;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.location.LocationListener;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.EnhanceEditText;
import com.evlalio.cjl.view.dialog.PermissionSettingsDialog;

import io.reactivex.disposables.Disposable;

public class LoginActivity extends DialogBaseActivity implements LoginContract.View2  {
    @BindView(R.id.et_account)
    EnhanceEditText etAccount;
    @BindView(R.id.et_pwd)
    EnhanceEditText etPwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_enterprise_register)
    TextView tvEnterpriseRegister;

    /**
     * Trimmed input values cached by the text watchers; onSingleClick and loginSuccess read these,
     * not the views, and they stay null until the matching field's text first changes.
     */
    private String account;
    private String password;
    /**
     * Created and attached in initViews, detached in onDestroy.
     */
    private LoginPresenter presenter;
    private Disposable subscription;
    /**
     * Created only after a full permission grant in startLocation, so it may still be null in
     * onDestroy.
     */
    private LocationClient mLocationClient;
    /**
     * Registered with the location client in startLocation and unregistered in onDestroy.
     */
    private LocationListener myListener = new LocationListener();

    @Override
    protected void initViews() {
        getTitleName().setText("登录");
        getToolbar().setVisibility(View.GONE);
        initImmersionBar();

        // The permission request starts before the rest of the setup, and its result arrives
        // asynchronously through the subscription.
        requestPermissions();
        String text = "还没有企业账号？去注册";
        SpannableString spanText = new SpannableString(text);
        // Colors only the last three characters: the text has 11 characters, so the span covers
        // indexes 8 to 11, the trailing 去注册 wording.
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#F7BF47")), text.length() - 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvEnterpriseRegister.setText(spanText);
        presenter = new LoginPresenter(ApiManager.getInstance());
        // The presenter must be attached before the automatic login below, because the results
        // come back through this view.
        presenter.attachView(this);
        String mAccount = SharedPrefsUtils.getString(this, "loginAccount");
        String mPassword = SharedPrefsUtils.getString(this, "loginPwd");
        // Auto-login runs only when both saved values are non-empty; otherwise the fields stay
        // blank and the user logs in by hand.
        if(!TextUtils.isEmpty(mAccount) && !TextUtils.isEmpty(mPassword)){
            etAccount.setText(mAccount);
            // Places the cursor after the restored text.
            etAccount.setSelection(mAccount.length());
            etPwd.setText(mPassword);
            etPwd.setSelection(mPassword.length());
            presenter.loginRequestOperation(mAccount, mPassword);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // All four views share this activity as their listener, and onSingleClick dispatches on
        // the view id.
        getNavLeft().setOnClickListener(this);
        btLogin.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvEnterpriseRegister.setOnClickListener(this);
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the trimmed field text instead of s, so input made only of spaces counts
                // as empty.
                account = etAccount.getText().toString().trim();
                if(TextUtils.isEmpty(account)){
                    // Empty account: smaller text, the inactive icon and an inactive button,
                    // whatever the password holds.
                    etAccount.setTextSize(14);
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_login_account);
                    // setCompoundDrawables draws nothing unless the drawable already has bounds,
                    // so they are set from its own size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getIntrinsicHeight());
                    etAccount.setCompoundDrawables(drawable, null, null, null);
                    btLogin.setBackgroundResource(R.drawable.login_button_unactive);
                }else {
                    etAccount.setTextSize(17);
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_login_account_active);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getIntrinsicHeight());
                    etAccount.setCompoundDrawables(drawable, null, null, null);
                    // The button turns active only when the cached password is also non-empty.
                    if(TextUtils.isEmpty(password)){
                        btLogin.setBackgroundResource(R.drawable.login_button_unactive);
                    }else {
                        btLogin.setBackgroundResource(R.drawable.login_button_selector);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the account watcher with the roles of account and password swapped.
                password = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    etPwd.setTextSize(14);
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_login_pwd);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getIntrinsicHeight());
                    etPwd.setCompoundDrawables(drawable, null, null, null);
                    btLogin.setBackgroundResource(R.drawable.login_button_unactive);
                } else {
                    etPwd.setTextSize(17);
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_login_pwd_active);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getIntrinsicHeight());
                    etPwd.setCompoundDrawables(drawable, null, null, null);
                    if (TextUtils.isEmpty(account)) {
                        btLogin.setBackgroundResource(R.drawable.login_button_unactive);
                    } else {
                        btLogin.setBackgroundResource(R.drawable.login_button_selector);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
       // Applies the status bar color and light font after the base class setup.
       ImmersionBar.with(this)
               .titleBar(getToolbar(),false)
               .statusBarColor(R.color.colorMenuSelect)
               .statusBarDarkFont(false,0.2f)
               .init();
    }

    private void startLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // The scan span is in milliseconds, so 600000 asks for a new fix every ten minutes.
        option.setScanSpan(600000);
        // Requests address details with each result.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        // Results go to myListener until onDestroy stops the client.
        mLocationClient.start();
    }

    private void requestPermissions() {
        RxPermissions mRxPermissions = new RxPermissions(this);
        if (subscription != null) {
            subscription = null;
        }
        // requestEachCombined emits one Permission that summarises all five: granted only if every
        // one was granted.
        subscription = mRxPermissions
                .requestEachCombined(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.CALL_PHONE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        com.orhanobut.logger.Logger.d("有必要权限");
                        // Location starts only when all five are granted, not just the two
                        // location permissions.
                        startLocation();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        com.orhanobut.logger.Logger.d("没有必要权限");
                        // At least one was denied but can still be asked again, so the whole
                        // request is repeated.
                        requestPermissions();
                    } else {
                        // Some permission was denied with never ask again: storage, camera and
                        // phone each get their own settings dialog if still missing, with request
                        // codes 100, 101 and 122.
                        ToastUtils.showToast(this, "请打开应用的必要权限");
                        if (mRxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            com.orhanobut.logger.Logger.d("有sd卡权限");
                        } else {
                            com.orhanobut.logger.Logger.d("没有sd卡权限");
                            showAlertDialog("暂无读取权限", "应用需要开启读取SD卡权限，是否去设置？", "去设置", "取消", 100);
                        }

                        if (mRxPermissions.isGranted(Manifest.permission.CAMERA)) {
                            com.orhanobut.logger.Logger.d("有相机权限");
                        } else {
                            com.orhanobut.logger.Logger.d("没有相机权限");
                            showAlertDialog("暂无拍照权限", "应用需要开启拍照权限，是否去设置？", "去设置", "取消", 101);
                        }
                        if (mRxPermissions.isGranted(Manifest.permission.CALL_PHONE)) {
                            com.orhanobut.logger.Logger.d("有电话权限");
                        } else {
                            com.orhanobut.logger.Logger.d("没有电话权限");
                            showAlertDialog("暂无电话权限", "应用需要开启拨打电话权限，是否去设置？", "去设置", "取消", 122);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 100 and 101 come back from the settings dialogs and trigger a new permission
        // request; 105 is the registration screen started in onSingleClick.
        switch (requestCode) {
            case 100:
                requestPermissions();
                break;
            case 101:
                requestPermissions();
                break;
            case 105:
                // A successful registration closes the login screen as well.
                if (resultCode == RESULT_OK) {
                    com.orhanobut.logger.Logger.e("注册成功回调");
                    finish();
                }
                break;
        }
    }

    /**
     * Shows a PermissionSettingsDialog with the given texts; the cancel button gets no listener,
     * and the request code is handed to the dialog.
     */
    private void showAlertDialog(String title, String content, String ok, String cancel, int requestCode) {
        PermissionSettingsDialog
                .Builder builder = new PermissionSettingsDialog
                .Builder(this, content)
                .setTitle(title)
                .setPositiveButton(ok)
                .setNegativeButton(cancel, null)
                .setRequestCode(requestCode);
        builder.build().show();
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()){
            // Checks run in order: empty account, empty password, then length. For example,
            // account "a" with password "abc12" passes the first two and stops at the length check
            // because 5 < 6.
            case R.id.bt_login:
                if(TextUtils.isEmpty(account)){
                    // Both empty gets the "username and password" message; an empty account with a
                    // typed password gets the "username or password" one.
                    if(TextUtils.isEmpty(password)){
                        ToastUtils.showToast(this,"请填写用户名和密码");
                    }else {
                        ToastUtils.showToast(this,"请填写用户名或密码");
                    }
                    return;
                }
                if(TextUtils.isEmpty(password)){
                    ToastUtils.showToast(this,"请填写用户名或密码");
                    return;
                }
                if(password.length() < 6){
                    ToastUtils.showToast(this,"登录密码不少于6位");
                    return;
                }
                hideSoftKeyboard(this);
                // The cached trimmed values are sent, not the raw field text.
                presenter.loginRequestOperation(account,password);
                break;
            case R.id.tv_forget_pwd:
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                // Passes the cached account, which may be null if that field never changed.
                intent.putExtra("mAccount",account);
                startActivity(intent);
                break;
            case R.id.tv_enterprise_register:
                Intent intentRegister = new Intent(this, RegisterAccountActivity.class);
                // Started for result with code 105 so that onActivityResult can close this screen
                // after a successful registration.
                startActivityForResult(intentRegister,105);
                break;
        }
    }

    @Override
    public void showOperationPopupWindow(String s) {
        // Progress indicator shown by the presenter while a request runs; closingPopupWindow
        // dismisses it.
        showProgress(s);
    }

    @Override
    public void closingPopupWindow() {
        dismissProgress();
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(this,msg);
    }

    @Override
    public void loginSuccess(LoginModel.DataBean data, String token) {
        // Saving the account and password here is what lets initViews log in automatically next
        // time.
        SharedPrefsUtils.putString(this,"loginPwd",password);
        SharedPrefsUtils.putString(this,"loginAccount",account);
        // The token and the response's enterprise, user, admin and type fields are stored under
        // fixed keys.
        SharedPrefsUtils.putString(this,"token",token);
        SharedPrefsUtils.putString(this,"enterpriseId",data.getEntId());
        SharedPrefsUtils.putString(this,"userId",data.getEntUserId());
        SharedPrefsUtils.putString(this, "isEntAccount",data.getIsAdmin());
        SharedPrefsUtils.putString(this, "userType",data.getUserType());

        startActivity(new Intent(this, MainActivity.class));
        // finish removes the login screen, so pressing back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    public void complete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each release is guarded because the object may never have been created; mLocationClient
        // exists only after all permissions were granted.
        if (presenter != null) {
            presenter.detachView();
        }
        if (subscription != null) {
            subscription.dispose();

        }
        if (mLocationClient != null) {
            // Stops updates before unregistering the listener.
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myListener);
        }
    }

    @Override
    public void showError(boolean isServerError) {
        // Server errors and connectivity failures get different toasts.
        if(isServerError){
            ToastUtils.showToast(LoginActivity.this,"系统繁忙,请稍后再试");
        }else {
            ToastUtils.showToast(LoginActivity.this,"网络连接不可用,请稍后再试");
        }
    }
}
