/*
 * Collects a phone number and an SMS code. Text watchers copy the two trimmed fields into
 * phoneNumber and msgCode, and show the confirm button as active only when both are non-empty.
 * Tapping "get code" validates the number and asks the presenter to send a code; getCodeSuccess
 * then starts a 60-second countdown. Tapping confirm validates both fields and asks the presenter
 * to verify the code. getValiadCodeSuccess returns the number under "phonenumber" with RESULT_OK.
 * onDestroy cancels the timer and detaches the presenter.
 */
package com.evlalio.cjl.account.ui;

import android.content.Intent;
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
import com.evlalio.cjl.account.contract.MobileCodeContract;
import com.evlalio.cjl.account.presenter.MobileCodePresenter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.PhoneUtils;
import com.evlalio.cjl.util.SmsCodeTimer;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.EnhanceEditText;

public class InputPhoneNumberActivity extends DialogBaseActivity implements MobileCodeContract.View2 {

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
    @BindView(R.id.bt_sure_reset)
    Button btSureReset;
    /**
     * Created in initViews with 60000 ms total and 1000 ms steps, that is 60 ticks, driving the
     * get-code text view.
     */
    private SmsCodeTimer codeTimer;
    private MobileCodePresenter presenter;
    /**
     * phoneNumber and msgCode hold the trimmed text of their fields. Both stay null until their
     * field is first edited, which the click checks tolerate through isEmpty and the null test.
     */
    private String phoneNumber;
    private String msgCode;

    @Override
    protected void initViews() {
        getTitleName().setText("输入手机号码");
        showContent();
        codeTimer = new SmsCodeTimer(60000L, 1000L, tvGetMsgCode);
        presenter = new MobileCodePresenter(ApiManager.getInstance());
        // Links the presenter's callbacks to this view; onDestroy undoes it with detachView.
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        //左侧导航按钮
        getNavLeft().setOnClickListener(this);
        btSureReset.setOnClickListener(this);
        tvGetMsgCode.setOnClickListener(this);
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //账号
                phoneNumber = etAccount.getText().toString().trim();
                // The button background turns active only when both cached values are non-empty.
                // For example, a typed number with an empty code stays inactive.
                if (TextUtils.isEmpty(phoneNumber)) {
                    btSureReset.setBackgroundResource(R.drawable.button_unactive);
                } else if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(msgCode)) {
                    btSureReset.setBackgroundResource(R.drawable.button_selector);
                } else {
                    btSureReset.setBackgroundResource(R.drawable.button_unactive);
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
                //验证码
                msgCode = etMsgCode.getText().toString().trim();
                if (TextUtils.isEmpty(msgCode)) {
                    btSureReset.setBackgroundResource(R.drawable.button_unactive);
                } else if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(msgCode)) {
                    btSureReset.setBackgroundResource(R.drawable.button_selector);
                } else {
                    btSureReset.setBackgroundResource(R.drawable.button_unactive);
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

    /**
     * 获取验证码发送成功
     */
    @Override
    public void getCodeSuccess() {
        if (codeTimer != null) {
            // The countdown starts only when the presenter reports a successful send, not on the
            // tap itself.
            codeTimer.start();
        }
        ToastManager.getInstance().getTipsToast("获取验证码成功").show();
    }

    /**
     * 验证码校验成功
     */
    @Override
    public void getValiadCodeSuccess() {
        Intent intent = new Intent();
        // Returns the number cached at the last edit, which is the one that was just verified.
        intent.putExtra("phonenumber", phoneNumber);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(boolean isServerError) {
        // The flag chooses between the base class's server-error view and its network-error view.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_get_msg_code:
                // An empty number is rejected first; only a non-empty one is checked for format by
                // PhoneUtils.isMobileNO before any request is sent.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast(this, "手机号不能为空");
                } else if (!PhoneUtils.isMobileNO(phoneNumber)) {
                    ToastUtils.showToast(InputPhoneNumberActivity.this, "请输入正确的手机号");
                } else {
                    presenter.getSendMobileRequestOperation(phoneNumber);
                }
                break;
            case R.id.bt_sure_reset:
                //确认前校验手机号和验证码
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast(this, "手机号不能为空");
                } else if (msgCode == null || msgCode.length() < 6) {
                    ToastUtils.showToast(this, "验证码少于6个字符");
                } else if (!PhoneUtils.isMobileNO(phoneNumber)) {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                } else if (TextUtils.isEmpty(msgCode)) {
                    ToastUtils.showToast(this, "验证码不能为空");
                } else {
                    // Sent only after every check passes; the result comes back through the View2
                    // callbacks above.
                    presenter.getValidMobileCodeRequestOperation(phoneNumber, msgCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer ends its ticks, and detaching the presenter stops callbacks to this
        // destroyed activity.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated InputPhoneNumberActivity_ViewBinding,
        // using the window as the lookup root.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_input_phone;
    }
}
