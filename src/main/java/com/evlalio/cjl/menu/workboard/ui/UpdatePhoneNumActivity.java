/*
 * Lets the user change a phone number in two steps: first request an SMS verification code for the
 * typed number, then submit the number together with that code. Two presenters back the screen.
 * MobileCodePresenter sends the code request and answers through getMobileCodeSuccess or
 * getMsgFail. UpdateEnterpriseInfoPresenterImpl sends the update and answers through
 * updateEnterpriseInfoSuccess or showError. Text watchers keep phoneNum and msgCode in step with
 * the inputs, and a runnable that reposts itself drives a countdown on the get-code label, which
 * every failure path stops.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.app.Activity;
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
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.account.contract.EnterpriseInfoUpdateContract;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.PhoneUtils;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.menu.workboard.contract.MobileCodeContract;
import com.evlalio.cjl.menu.workboard.presenter.MobileCodePresenter;
import com.evlalio.cjl.menu.workboard.presenter.UpdateEnterpriseInfoPresenterImpl;
import com.evlalio.cjl.view.EnhanceEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * @:describe 更改手机号码
 */
public class UpdatePhoneNumActivity extends DialogBaseActivity implements EnterpriseInfoUpdateContract.View2, MobileCodeContract.MobileCodeView {

    private UpdateEnterpriseInfoPresenterImpl enterpriseInfoPresenter;
    private MobileCodePresenter mobileCodePresenter;
    /**
     * Trimmed copies of the two inputs, refreshed on every text change; they stay null until the
     * user first types, and TextUtils.isEmpty treats that null as empty.
     */
    private String phoneNum;
    private String msgCode;
    /**
     * Set true only by parseEnterpriseFlag, when the launch intent carries the matching extra.
     */
    private boolean isEnterpriseFlow;

    @BindView(R.id.img_ok)
    ImageView img_ok;

    @BindView(R.id.tv_success)
    TextView tv_Success;

    @BindView(R.id.et_code)
    EnhanceEditText et_msg_code;

    @BindView(R.id.et_phone_num)
    EnhanceEditText et_phone_num;

    @BindView(R.id.bt_submit)
    Button btn_submit;

    @BindView(R.id.tv_get_msg_code)
    TextView tvGetCode;
    /**
     * Seconds left before another code may be requested. It is reset to 60 each time a code is
     * requested.
     */
    private int countdownSeconds = 60;
    /**
     * Ticks once a second. With countdownSeconds reset to 60, the first tick shows "59s", and the
     * label reads "0s" after 60 ticks. The 61st tick takes the count to -1, restores the blue
     * get-code text and stops reposting.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds >= 0) {
                tvGetCode.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
                tvGetCode.setText(countdownSeconds + "s");
                tvGetCode.postDelayed(this, 1000);
            } else {
                tvGetCode.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorBlue));
                tvGetCode.setText("获取验证码");
                tvGetCode.removeCallbacks(countdownRunnable);
            }
        }
    };

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("更改手机号码");
        parseEnterpriseFlag(getIntent());
        mobileCodePresenter = new MobileCodePresenter(ApiManager.getInstance());
        mobileCodePresenter.attachView(this);
        enterpriseInfoPresenter = new UpdateEnterpriseInfoPresenterImpl(ApiManager.getInstance());
        enterpriseInfoPresenter.attachView(this);
        super.initViews();
    }

    /**
     * When extras exist but hold another value, the flag keeps its current value, which is false
     * on a new instance.
     */
    private void parseEnterpriseFlag(Intent intent) {
        if (intent.getExtras() != null) {
            String value = intent.getStringExtra("enterprise_phone");
            if ("enterprise_phone".equals(value)) {
                isEnterpriseFlow = true;
            }
        } else {
            isEnterpriseFlow = false;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.aty_update_phone_num;
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        // Both watchers switch the submit background to button_selector once both fields are
        // non-empty; that check reads the raw, untrimmed text.
        et_phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneNum = et_phone_num.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_phone_num.getText().length() > 0 && et_msg_code.getText().length() > 0) {
                    btn_submit.setBackgroundResource(R.drawable.button_selector);
                }
            }
        });

        et_msg_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                msgCode = et_msg_code.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_phone_num.getText().length() > 0 && et_msg_code.getText().length() > 0) {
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
            case R.id.bt_submit:
                // Checks run in order, so only the first failing one is shown: empty number, then
                // a number rejected by PhoneUtils.isMobileNO, then an empty code.
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showToast(this, "手机号码不能为空");
                } else if (!PhoneUtils.isMobileNO(phoneNum)) {
                    ToastUtils.showToast(this, "请输入有效的手机号");
                } else if (TextUtils.isEmpty(msgCode)) {
                    ToastUtils.showToast(this, "验证码不能为空");
                } else {
                    // The values sent are the fields' current text rather than the trimmed copies;
                    // the result arrives in updateEnterpriseInfoSuccess or showError.
                    Map<String, Object> params = new HashMap<>();
                    params.put("checkCode", et_msg_code.getText().toString());
                    params.put("mobileNo", et_phone_num.getText().toString());
                    enterpriseInfoPresenter.getUpdateEnterpriseInfoRequestOperation(params);
                }
                break;
            case R.id.tv_get_msg_code:
                // Only emptiness is checked before a code is requested; the mobile-number format
                // check applies on submit.
                if (TextUtils.isEmpty(et_phone_num.getText().toString().trim())) {
                    ToastUtils.showToast(this, "手机号码不能为空");
                } else {
                    Map<String, Object> params2 = new HashMap<>();
                    params2.put("mobileNo", phoneNum);
                    params2.put("changeType", "1");
                    mobileCodePresenter.getMobileCodeRequestOperation(params2);
                    // The countdown restarts from 60 at once, before the server answers;
                    // getMsgFail or showError cancel it if the request fails.
                    countdownSeconds = 60;
                    tvGetCode.postDelayed(countdownRunnable, 1000);
                }
                break;
        }
        super.onSingleClick(v);
    }

    /**
     * 页面错误
     *
     * @param isServerError 是否网络原则 true  页面错误 false 网络问题
     */
    @Override
    public void showError(boolean isServerError) {
        // Any error, from either presenter, also stops the countdown and restores the get-code
        // label, so the user can ask for a code again.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
        tvGetCode.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorBlue));
        tvGetCode.setText("获取验证码");
        tvGetCode.removeCallbacks(countdownRunnable);
    }

    @Override
    public void complete() {

    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    /**
     * 获取验证码失败
     *
     * @param msg
     */
    @Override
    public void getMsgFail(String msg) {
        // Same label reset as showError, followed by the server's message.
        tvGetCode.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorBlue));
        tvGetCode.setText("获取验证码");
        tvGetCode.removeCallbacks(countdownRunnable);
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void updateEnterpriseInfoSuccess() {
        tv_Success.setVisibility(View.VISIBLE);
        img_ok.setVisibility(View.VISIBLE);
        // After 1.5 s the new number goes back to the caller under "mobile" on the launching
        // intent, with RESULT_OK. phoneNum is the trimmed copy of the submitted field.
        tv_Success.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent1 = getIntent();
                intent1.putExtra("mobile", phoneNum);
                setResult(Activity.RESULT_OK, intent1);
                finish();
            }
        }, 1500);

    }

    @Override
    public void getMobileCodeSuccess() {
        ToastManager.getInstance().getTipsToast("发送成功").show();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending tick so the runnable does not touch the label after the activity is
        // destroyed.
        tvGetCode.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }
}
