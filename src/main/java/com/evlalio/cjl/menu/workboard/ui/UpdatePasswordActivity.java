/*
 * Password-change screen: it sends an SMS code for the account's phone number, runs a 60-second
 * countdown on the code button, and submits the code with the new password. initViews attaches the
 * code and update presenters and reads the phone number from the intent or local user data.
 * initData wires clicks and two text watchers that keep trimmed copies of the code and password,
 * which onSingleClick validates before submitting. getMsgFail and showError reset the countdown
 * button, and updateEnterpriseInfoSuccess shows the success views and finishes after 1.5 seconds.
 * The countdown Runnable reposts itself on tvGetMsgCode until it runs out, and errors and
 * onDestroy remove it.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.config.R;
import com.evlalio.cjl.account.contract.EnterpriseInfoUpdateContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.contract.MobileCodeContract;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.menu.workboard.presenter.MobileCodePresenter;
import com.evlalio.cjl.menu.workboard.presenter.UpdateEnterpriseInfoPresenterImpl;
import com.evlalio.cjl.util.PhoneUtils;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.EnhanceEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码 Activity
 */
public class UpdatePasswordActivity extends DialogBaseActivity implements EnterpriseInfoUpdateContract.View2, MobileCodeContract.MobileCodeView {

    /**
     * Set by readPhoneFromIntent: true only when the intent carries the enterprise marker.
     */
    private boolean isEnterpriseFlow = false;
    @BindView(R.id.et_phone_number)
    EnhanceEditText et_Phone_Num;
    /**
     * Holds the entered verification code although it is bound to R.id.et_account.
     */
    @BindView(R.id.et_account)
    EnhanceEditText et_Verify_Code;
    @BindView(R.id.tv_get_msg_code)
    TextView tvGetMsgCode;
    @BindView(R.id.et_password)
    EnhanceEditText et_password;
    @BindView(R.id.bt_submit)
    Button btn_submit;
    @BindView(R.id.tv_success)
    TextView tv_success;
    @BindView(R.id.img_ok)
    ImageView img_ok;
    /**
     * verifyCode and password are trimmed copies updated on each text change; the submit checks
     * read these fields.
     */
    private String verifyCode;
    private String password;
    /**
     * Source of the phone number for both requests' checks; it is never read back from
     * et_Phone_Num.
     */
    private String phoneNumber;
    private MobileCodePresenter mobileCodePresenter;
    private UpdateEnterpriseInfoPresenterImpl passwordPresenter;
    /**
     * Seconds left in the countdown; reset to 60 on each code request.
     */
    private int countdownSeconds = 60;
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Decrements before showing, so the first tick, one second after the tap, shows 59s;
            // ticks show 59s down to 0s, and the 61st tick, at -1, restores the label and
            // re-enables the button.
            countdownSeconds--;
            if (countdownSeconds >= 0) {
                tvGetMsgCode.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck)); //颜色变成灰色
                tvGetMsgCode.setText(countdownSeconds + "s");
                tvGetMsgCode.postDelayed(this, 1000);
            } else {
                tvGetMsgCode.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorBlue));
                tvGetMsgCode.setText("获取验证码"); //重新显示“获取验证码”
                tvGetMsgCode.removeCallbacks(countdownTask); //停止倒数
                tvGetMsgCode.setEnabled(true); //按钮可以重新被点击
            }
        }
    };


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_update_passwprd;
    }

    @Override
    protected void initViews() {
        initImmersionBar();
        getTitleName().setText("修改密码");
        mobileCodePresenter = new MobileCodePresenter(ApiManager.getInstance());
        mobileCodePresenter.attachView(this);
        passwordPresenter = new UpdateEnterpriseInfoPresenterImpl(ApiManager.getInstance());
        passwordPresenter.attachView(this);
        // Runs before super.initViews so the phone field is set up first.
        readPhoneFromIntent(getIntent());
        super.initViews();
    }

    /**
     * 从Intent或本地数据读取手机号码
     */
    private void readPhoneFromIntent(Intent intent) {
        // With extras but no enterprise marker, phoneNumber stays null and the field stays
        // editable; with no extras the logged-in user's number from LocalDataModel is used when
        // present.
        if (intent.getExtras() != null) {
            String code = intent.getStringExtra("enterprise_password");
            if ("enterprise_password".equals(code)) {
                phoneNumber = intent.getStringExtra("mobile");
                // The number is shown only as a hint, and the field is disabled so it cannot be
                // changed.
                et_Phone_Num.setHint(phoneNumber);
                et_Phone_Num.setEnabled(false);
                isEnterpriseFlow = true;
            }

        } else {
            if (LocalDataModel.getInstance().getmUserPhoneNum() != null) {//已登录
                phoneNumber = LocalDataModel.getInstance().getmUserPhoneNum();
                et_Phone_Num.setHint(LocalDataModel.getInstance().getmUserPhoneNum());
                et_Phone_Num.setEnabled(false);
            }
            isEnterpriseFlow = false;
        }
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        tvGetMsgCode.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        et_Verify_Code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caches the trimmed code on each change so the submit checks need not read the
                // view.
                verifyCode = et_Verify_Code.getText().toString().trim();

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Switches the button to the active background once both fields have text;
                // clearing a field later does not switch it back.
                if (et_Verify_Code.getText().length() != 0 && et_password.getText().length() != 0) {
                    btn_submit.setBackgroundResource(R.drawable.button_selector);
                }
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = et_password.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_Verify_Code.getText().length() != 0 && et_password.getText().length() != 0) {
                    btn_submit.setBackgroundResource(R.drawable.button_selector);
                }
            }
        });
        super.initData();
    }


    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_get_msg_code:
                // Only a non-empty phone number is checked here; the request itself carries only
                // changeType "0".
                if (!TextUtils.isEmpty(phoneNumber)) {
                    Map<String, Object> criteria = new HashMap<>();
                    criteria.put("changeType", "0");
                    mobileCodePresenter.getMobileCodeRequestOperation(criteria);
                    // The countdown starts at once, without waiting for the server, and the
                    // disabled button blocks repeat sends until it ends or an error resets it.
                    countdownSeconds = 60; //重新开始倒数
                    tvGetMsgCode.postDelayed(countdownTask, 1000);
                    tvGetMsgCode.setEnabled(false);
                } else {
                    ToastUtils.showToast(UpdatePasswordActivity.this, "手机号码不能为空");
                }
                break;
            case R.id.bt_submit:
                // Checks run in order: phone present, phone valid per PhoneUtils, code present,
                // password present; the first failure shows a toast and nothing is sent.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast(this, "手机号码不能为空");
                } else if (!PhoneUtils.isMobileNO(phoneNumber)) {
                    ToastUtils.showToast(this, "请输入有效的手机号");
                } else if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showToast(this, "验证码不能为空");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(this, "密码不能为空");
                } else {
                    Map<String, Object> criteria = new HashMap<>();
                    // The request sends the untrimmed text from both fields and no phone number.
                    criteria.put("checkCode", et_Verify_Code.getText().toString());
                    criteria.put("passWord", et_password.getText().toString());
                    passwordPresenter.getUpdateEnterpriseInfoRequestOperation(criteria);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showError(boolean isServerError) {
        // Either request's failure resets the code button, so the user can ask again at once.
        if (isServerError) showError2();
        else showNetWorkError();
        tvGetMsgCode.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorBlue));
        tvGetMsgCode.setText("获取验证码"); //重新显示“获取验证码”
        tvGetMsgCode.removeCallbacks(countdownTask); //停止倒数
        tvGetMsgCode.setEnabled(true); //按钮可以重新被点击
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }


    @Override
    public void getMsgFail(String msg) {
        // Same reset as in showError, followed by the server's message.
        tvGetMsgCode.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorBlue));
        tvGetMsgCode.setText("获取验证码"); //重新显示“获取验证码”
        tvGetMsgCode.removeCallbacks(countdownTask); //停止倒数
        tvGetMsgCode.setEnabled(true); //按钮可以重新被点击
        ToastUtils.showToast(this, msg);

    }

    /**
     * 密码重置成功响应
     */
    @Override
    public void updateEnterpriseInfoSuccess() {
        // Shows the success text and icon, then closes the screen 1500 ms later.
        tv_success.setVisibility(View.VISIBLE);
        img_ok.setVisibility(View.VISIBLE);
        tv_success.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    @Override
    public void getMobileCodeSuccess() {
        ToastManager.getInstance().getTipsToast("发送成功").show();
    }

    @Override
    public void complete() {

    }

    @Override
    protected void onDestroy() {
        // Hides the success views and stops the countdown before the base class tears down.
        tv_success.setVisibility(View.INVISIBLE);
        img_ok.setVisibility(View.INVISIBLE);
        tvGetMsgCode.setEnabled(true);
        tvGetMsgCode.removeCallbacks(countdownTask); //停止倒数
        super.onDestroy();
    }
}
