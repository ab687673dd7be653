/*
 * Screen where the user changes a password using a phone number, an SMS code and a new password.
 * Three text watchers cache the trimmed inputs in phone, msgCode and newPassword. They show the
 * confirm button as active only while all three are non-empty. Clicking the code link checks the
 * phone and asks the mobile-code presenter for a code; its success callback starts the 60-second
 * countdown on that link. Clicking confirm checks everything again and sends the code and new
 * password through the update presenter, whose success callback shows a tip and closes the screen.
 */
package com.evlalio.cjl.account.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.config.R;
import com.evlalio.cjl.account.contract.EnterpriseInfoUpdateContract;
import com.evlalio.cjl.account.contract.VerificationCodeContract;
import com.evlalio.cjl.account.presenter.ForgetPasswordPresenter;
import com.evlalio.cjl.account.presenter.MobileCheckCodePresenter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.contract.MobileCodeContract;
import com.evlalio.cjl.menu.workboard.presenter.MobileCodePresenter;
import com.evlalio.cjl.menu.workboard.presenter.UpdateEnterpriseInfoPresenterImpl;
import com.evlalio.cjl.util.PhoneUtils;
import com.evlalio.cjl.util.SmsCodeTimer;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.EnhanceEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class RevisePasswordActivity extends DialogBaseActivity implements VerificationCodeContract.View2,
        EnterpriseInfoUpdateContract.View2, MobileCodeContract.MobileCodeView {
    @BindView(R.id.et_account)
    EnhanceEditText etAccount;
    @BindView(R.id.cl_account_info)
    ConstraintLayout clAccountInfo;
    @BindView(R.id.et_msg_code)
    EnhanceEditText etMsgCode;
    @BindView(R.id.tv_get_msg_code)
    TextView tvGetMsgCode;
    @BindView(R.id.cl_msg_code_info)
    ConstraintLayout clMsgCodeInfo;
    @BindView(R.id.et_new_password)
    EnhanceEditText etNewPassword;
    @BindView(R.id.cl_new_password_info)
    ConstraintLayout clNewPasswordInfo;
    @BindView(R.id.bt_sure_reset)
    Button btSureReset;
    private MobileCheckCodePresenter resetPresenter;//验证码
    /**
     * Trimmed contents of the code box, kept current by its text watcher. It is null until the
     * first edit, which TextUtils.isEmpty treats the same as empty.
     */
    private String msgCode;
    private ForgetPasswordPresenter checkPresenter;
    private MobileCodePresenter mobileCodePresenter;    //获取验证码

    private UpdateEnterpriseInfoPresenterImpl updatePresenter;

    /**
     * Trimmed new-password text, kept like msgCode and also null before the first edit.
     */
    private String newPassword;
    private SmsCodeTimer countDownTimer;

    /**
     * Trimmed text of the account box, which both click handlers treat as the phone number. Input
     * made only of spaces trims to empty and counts as missing.
     */
    private String phone;


    @Override
    protected void initViews() {
        getTitleName().setText("修改密码");
        showContent();
        // Countdown of 60000 ms total in 1000 ms steps, tied to the get-code link. It is started
        // only by the two code success callbacks and cancelled in onDestroy.
        countDownTimer = new SmsCodeTimer(60000L, 1000L, tvGetMsgCode);

        // Both presenters share the ApiManager singleton and take this activity as their view, so
        // their results come back through the callbacks below.
        mobileCodePresenter = new MobileCodePresenter(ApiManager.getInstance());
        mobileCodePresenter.attachView(this);
        updatePresenter = new UpdateEnterpriseInfoPresenterImpl(ApiManager.getInstance());
        updatePresenter.attachView(this);
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        btSureReset.setOnClickListener(this);
        tvGetMsgCode.setOnClickListener(this);
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s, so phone mirrors the full current text. All three
                // watchers apply one rule: the active look appears only when this value and the
                // other two cached values are non-empty. For example, with code and password
                // filled, clearing the phone to "" gives the inactive drawable.
                phone = etAccount.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    btSureReset.setBackgroundResource(R.drawable.button_unactive);
                } else {
                    // Only the background changes; the button stays clickable, which is why the
                    // click handler checks every field again.
                    if (!TextUtils.isEmpty(msgCode) && !TextUtils.isEmpty(newPassword)) {
                        btSureReset.setBackgroundResource(R.drawable.button_selector);
                    } else {
                        btSureReset.setBackgroundResource(R.drawable.button_unactive);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etMsgCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the account watcher, with msgCode as the value that just changed.
                msgCode = etMsgCode.getText().toString().trim();
                if (TextUtils.isEmpty(msgCode)) {
                    btSureReset.setBackgroundResource(R.drawable.button_unactive);
                } else {
                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(newPassword)) {
                        btSureReset.setBackgroundResource(R.drawable.button_selector);
                    } else {
                        btSureReset.setBackgroundResource(R.drawable.button_unactive);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newPassword = etNewPassword.getText().toString().trim();
                if (TextUtils.isEmpty(newPassword)) {
                    btSureReset.setBackgroundResource(R.drawable.button_unactive);
                } else {
                    if (!TextUtils.isEmpty(msgCode) && !TextUtils.isEmpty(phone)) {
                        btSureReset.setBackgroundResource(R.drawable.button_selector);
                    } else {
                        btSureReset.setBackgroundResource(R.drawable.button_unactive);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void getMobileCodeSuccess() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void updateEnterpriseInfoSuccess() {
        // The tip is shown before finish(), and a toast stays on screen after the activity closes.
        ToastManager.getInstance().getTipsToast("修改成功").show();
        finish();
    }

    @Override
    public void getMobileCheckCodeSuccess(String code) {
        // Ignores the returned code and starts the same countdown as getMobileCodeSuccess.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields against this activity's window once the base onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_revise_password;
    }

    @Override
    public void showError(boolean isServerError) {
        // true selects the server-busy message, false the network-unavailable message.
        if (isServerError) {
            ToastUtils.showToast(this, "系统繁忙,请稍后再试");
        } else {
            ToastUtils.showToast(this, "网络连接不可用,请稍后再试");
        }
    }

    @Override
    public void complete() {

    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_get_msg_code:
                // An empty phone stops here with a toast, and a malformed number gets a different
                // toast. Only a number that PhoneUtils accepts reaches the presenter, with
                // changeType fixed to "0".
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "手机号不能为空");
                    return;
                }
                if (!PhoneUtils.isMobileNO(phone)) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("mobileNo", phone);
                    map.put("changeType", "0");
                    mobileCodePresenter.getMobileCodeRequestOperation(map);
                }
                break;
            case R.id.bt_sure_reset:
                // Checks run in order: phone present, then code and password present, then phone
                // format. The first failure shows its toast and nothing is sent.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(msgCode) || TextUtils.isEmpty(newPassword)) {
                    ToastUtils.showToast(this, "验证码或密码不能为空");
                } else {
                    if (PhoneUtils.isMobileNO(phone)) {
                        // The request body carries only checkCode and passWord. The phone is a
                        // precondition here but is not part of the map.
                        Map<String, Object> map2 = new HashMap<>();
                        map2.put("checkCode", msgCode);
                        map2.put("passWord", newPassword);
                        updatePresenter.getUpdateEnterpriseInfoRequestOperation(map2);
                    } else {
                        ToastUtils.showToast(this, "请输入正确的手机号");
                    }
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the countdown from running on after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (resetPresenter != null) {
            resetPresenter.detachView();
        }
        if (checkPresenter != null) {
            checkPresenter.detachView();
        }
    }

    @Override
    public void tokenExpire() {

    }

}
