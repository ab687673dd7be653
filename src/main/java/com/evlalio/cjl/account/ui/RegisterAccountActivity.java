/*
 * Runs the first step of account registration: it collects an enterprise name, account name,
 * password, password confirmation, phone number and SMS code, checks them as they are typed, and
 * passes them to the next screen. Text watchers copy each field's trimmed text into a String field
 * and repaint the next-step button. Focus-loss listeners check the account (length, then
 * availability through checkUserPresenter), the password length and the password match. The code
 * button asks mobileCodePresenter for an SMS code and starts a countdown when the send succeeds.
 * The next-step button re-validates everything, calls registerPresenter, and leads on to
 * WriteEnterpriseDetailActivity, which this screen waits on before it finishes.
 */
package com.evlalio.cjl.account.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.config.R;
import com.evlalio.cjl.account.contract.CheckUserContract;
import com.evlalio.cjl.account.contract.RegisterAccountContract;
import com.evlalio.cjl.account.contract.VerificationCodeContract;
import com.evlalio.cjl.account.model.RegisterAccountModel;
import com.evlalio.cjl.account.presenter.AccountRegisterPresenter;
import com.evlalio.cjl.account.presenter.CheckUserPresenter;
import com.evlalio.cjl.account.presenter.MobileCheckCodePresenter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.constant.MsgTemplateKey;
import com.evlalio.cjl.util.PhoneUtils;
import com.evlalio.cjl.util.SmsCodeTimer;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.EnhanceEditText;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements the View2 interface of three contracts, so each of the three presenters calls back
 * into this one activity; the callbacks only show or hide progress, toasts and error hints, or
 * start navigation.
 */
public class RegisterAccountActivity extends DialogBaseActivity implements VerificationCodeContract.View2, CheckUserContract.View2, RegisterAccountContract.View2 {

    @BindView(R.id.et_name)
    EnhanceEditText etName;
    @BindView(R.id.et_account)
    EnhanceEditText etAccount;
    @BindView(R.id.et_password)
    EnhanceEditText etPassword;
    @BindView(R.id.et_check_password)
    EnhanceEditText etCheckPassword;
    @BindView(R.id.et_phone)
    EnhanceEditText etPhone;
    @BindView(R.id.et_msg_code)
    EnhanceEditText etMsgCode;
    @BindView(R.id.bt_next_step)
    Button btNextStep;
    @BindView(R.id.tv_get_msg_code)
    TextView tvGetMsgCode;

    @BindView(R.id.cl_name_info)
    ConstraintLayout clNameInfo;
    @BindView(R.id.cl_account_info)
    ConstraintLayout clAccountInfo;
    @BindView(R.id.cl_password_info)
    ConstraintLayout clPasswordInfo;
    @BindView(R.id.cl_check_password_info)
    ConstraintLayout clCheckPasswordInfo;
    @BindView(R.id.cl_phone_info)
    ConstraintLayout clPhoneInfo;
    @BindView(R.id.cl_msg_code_info)
    ConstraintLayout clMsgCodeInfo;

    @BindView(R.id.iv_user_del)
    ImageView ivUserDel;
    @BindView(R.id.tv_user_del)
    TextView tvUserDel;
    @BindView(R.id.tv_user_del_length)
    TextView tv_user_del_length;
    @BindView(R.id.iv_psw_del)
    ImageView ivPswDel;
    @BindView(R.id.tv_psw_del)
    TextView tvPswDel;
    @BindView(R.id.iv_psw_del2)
    ImageView ivPswDel2;
    @BindView(R.id.tv_psw_del2)
    TextView tvPswDel2;
    @BindView(R.id.iv_dialog)
    GifImageView iv_dialog;
    @BindView(R.id.cl_user_del)
    ConstraintLayout cl_user_del;
    @BindView(R.id.cl_psw_del)
    ConstraintLayout clPswDel;
    @BindView(R.id.cl_psw_del2)
    ConstraintLayout clPswDel2;
    @BindView(R.id.iv_psw_open)
    ImageView ivPswOpen;
    @BindView(R.id.iv_psw_close)
    ImageView ivPswClose;


    /**
     * The six input fields below hold the trimmed text of their edit boxes and are rewritten on
     * every onTextChanged. They are null until the first edit, and TextUtils.isEmpty treats null
     * and "" alike, so every check in this class copes with untouched fields.
     */
    private String enterpriseName;
    private String accountName;
    private String password;
    private String confirmPassword;
    private String phone;
    private String msgCode;

    /**
     * Countdown for the get-code button. It is built in initViews, started only by
     * getMobileCheckCodeSuccess and cancelled in onDestroy.
     */
    private SmsCodeTimer msgCodeTimer;
    private MobileCheckCodePresenter mobileCodePresenter;
    private AccountRegisterPresenter registerPresenter;
    private CheckUserPresenter checkUserPresenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register_account;
    }

    @Override
    protected void initViews() {
        getTitleName().setText("注册");
        showContent();
        // Built with 60000 and 1000 plus the code TextView, which the timer is handed so that it
        // can drive that button during the countdown.
        msgCodeTimer = new SmsCodeTimer(60000, 1000, tvGetMsgCode);

        // Each presenter gets the shared ApiManager instance and attaches this activity as its
        // view. This must happen before any click or focus loss can start a request, and each
        // presenter is detached again in onDestroy.
        mobileCodePresenter = new MobileCheckCodePresenter(ApiManager.getInstance());
        mobileCodePresenter.attachView(this);

        registerPresenter = new AccountRegisterPresenter(ApiManager.getInstance());
        registerPresenter.attachView(this);

        checkUserPresenter = new CheckUserPresenter(ApiManager.getInstance());
        checkUserPresenter.attachView(this);
    }


    @Override
    protected void initData() {
        // Routes these views to the base class click handling, which ends in onSingleClick. The
        // three delete icons and the two eye icons get their own listeners further down, and those
        // later calls replace this one, so their taps never reach onSingleClick.
        getNavLeft().setOnClickListener(this);
        btNextStep.setOnClickListener(this);
        tvGetMsgCode.setOnClickListener(this);
        ivUserDel.setOnClickListener(this);
        ivPswDel.setOnClickListener(this);
        ivPswOpen.setOnClickListener(this);
        ivPswClose.setOnClickListener(this);
        ivPswDel2.setOnClickListener(this);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each of the six watchers follows the same pattern: store its own trimmed text,
                // then mark the button inactive if that text is empty or if any of the other five
                // fields is empty.
                enterpriseName = etName.getText().toString().trim();
                if (TextUtils.isEmpty(enterpriseName)) {
                    btNextStep.setBackgroundResource(R.drawable.button_unactive);
                } else {
                    // The button only looks active when all six fields are non-empty. For example,
                    // if five fields are filled and the name is "  ", the trim leaves "" and the
                    // button stays inactive. Only the background drawable changes here;
                    // onSingleClick checks everything again either way.
                    if (TextUtils.isEmpty(accountName)||TextUtils.isEmpty(password)||TextUtils.isEmpty(confirmPassword)||TextUtils.isEmpty(phone)||TextUtils.isEmpty(msgCode)) {
                        btNextStep.setBackgroundResource(R.drawable.button_unactive);
                    } else {
                        btNextStep.setBackgroundResource(R.drawable.button_selector);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit first clears the account error hints, the length hint and the checking
                // spinner, and restores the normal text colour, so a result from the last
                // focus-loss check never outlives the text it was about.
                tvUserDel.setVisibility(View.GONE);
                tv_user_del_length.setVisibility(View.GONE);
                ivUserDel.setVisibility(View.GONE);
                iv_dialog.setVisibility(View.GONE);
                etAccount.setTextColor(Color.parseColor("#1B214B"));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button rule reads the stored fields, so each watcher must update its own
                // field before it tests the other five.
                accountName = etAccount.getText().toString().trim();
                if (TextUtils.isEmpty(accountName)) {
                    btNextStep.setBackgroundResource(R.drawable.button_unactive);
                } else {
                    if (TextUtils.isEmpty(enterpriseName)||TextUtils.isEmpty(password)||TextUtils.isEmpty(confirmPassword)||TextUtils.isEmpty(phone)||TextUtils.isEmpty(msgCode)) {
                        btNextStep.setBackgroundResource(R.drawable.button_unactive);
                    } else {
                        btNextStep.setBackgroundResource(R.drawable.button_selector);
                    }
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        //    用户名校验
        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Account checks run only when focus leaves a non-empty field. Length 6 to 8 goes
                // to the server: "abcdef12" (8) is checked. Any other length shows the delete icon
                // and the length hint locally: "abc12" (5) and "abcdefghi" (9) both get the hint.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(accountName)) {
                        if (accountName.length() >= 6 && accountName.length() <= 8) {
                            if (accountName != null && !accountName.isEmpty()) {
                                // The GIF spinner stays visible until getCheckUserSuccess,
                                // getCheckUserFail, getMsgFail or showError hides it.
                                iv_dialog.setVisibility(View.VISIBLE);
                                checkUserPresenter.getCheckUserRequestOperation(accountName);
                            }
                        } else {
                            ivUserDel.setVisibility(View.VISIBLE);
                            tv_user_del_length.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });


        //  密码
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // As with the account field, editing clears the length error and the error colour
                // on the password.
                tvPswDel.setVisibility(View.GONE);
                ivPswDel.setVisibility(View.GONE);
                etPassword.setTextColor(Color.parseColor("#1B214B"));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ivPswOpen.setVisibility(View.GONE);
                    ivPswClose.setVisibility(View.GONE);
                    btNextStep.setBackgroundResource(R.drawable.button_unactive);
                } else {


                    // Which eye icon is visible records the display mode: ivPswClose visible means
                    // the password is shown as plain text. The transformation is reapplied on each
                    // change so the mode survives the edit, and the open icon is shown only while
                    // the text is hidden.
                    if (ivPswClose.getVisibility() == View.VISIBLE) {
                        ivPswOpen.setVisibility(View.GONE);
                        etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        ivPswOpen.setVisibility(View.VISIBLE);
                        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    // While the length error is shown, both eye icons are hidden, so the error
                    // icon and text are not covered by the toggle.
                    if (tvPswDel.getVisibility() == View.VISIBLE) {
                        ivPswOpen.setVisibility(View.GONE);
                        ivPswClose.setVisibility(View.GONE);
                    }

                    if (TextUtils.isEmpty(accountName)||TextUtils.isEmpty(enterpriseName)||TextUtils.isEmpty(confirmPassword)||TextUtils.isEmpty(phone)||TextUtils.isEmpty(msgCode)) {
                        btNextStep.setBackgroundResource(R.drawable.button_unactive);
                    } else {
                        btNextStep.setBackgroundResource(R.drawable.button_selector);
                    }
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Checked only on focus loss and only for non-empty text. "12345" (5) or a
                    // 21-character password shows the error and hides both eye icons; "123456"
                    // passes.
                    if (!TextUtils.isEmpty(password) && (password.length() < 6 || password.length() > 20)) {
                        ivPswDel.setVisibility(View.VISIBLE);
                        tvPswDel.setVisibility(View.VISIBLE);
                        etPassword.setTextColor(Color.parseColor("#FF626C"));
                        ivPswOpen.setVisibility(View.GONE);
                        ivPswClose.setVisibility(View.GONE);
                    }
                }
            }
        });


        //  确认密码
        etCheckPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ivPswDel2.setVisibility(View.GONE);
                tvPswDel2.setVisibility(View.GONE);
                etCheckPassword.setTextColor(Color.parseColor("#1B214B"));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                confirmPassword = etCheckPassword.getText().toString().trim();
                if (TextUtils.isEmpty(confirmPassword)) {
                    btNextStep.setBackgroundResource(R.drawable.button_unactive);
                } else {

                    if (TextUtils.isEmpty(accountName)||TextUtils.isEmpty(enterpriseName)||TextUtils.isEmpty(password)||TextUtils.isEmpty(phone)||TextUtils.isEmpty(msgCode)) {
                        btNextStep.setBackgroundResource(R.drawable.button_unactive);
                    } else {
                        btNextStep.setBackgroundResource(R.drawable.button_selector);
                    }
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etCheckPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The mismatch hint appears only when both passwords are non-empty. The
                    // comparison is exact and case-sensitive on the trimmed values, so "Abc123"
                    // against "abc123" is flagged.
                    if (!TextUtils.isEmpty(confirmPassword) && !TextUtils.isEmpty(password) && !confirmPassword.equals(password)) {
                        ivPswDel2.setVisibility(View.VISIBLE);
                        tvPswDel2.setVisibility(View.VISIBLE);
                        etCheckPassword.setTextColor(Color.parseColor("#FF626C"));

                    }
                }
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The phone is only stored here. Its format is checked with PhoneUtils.isMobileNO
                // when a code is requested and when the next step is pressed.
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    btNextStep.setBackgroundResource(R.drawable.button_unactive);
                } else {
                    if (TextUtils.isEmpty(accountName)||TextUtils.isEmpty(password)||TextUtils.isEmpty(confirmPassword)||TextUtils.isEmpty(enterpriseName)||TextUtils.isEmpty(msgCode)) {
                        btNextStep.setBackgroundResource(R.drawable.button_unactive);
                    } else {
                        btNextStep.setBackgroundResource(R.drawable.button_selector);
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
                msgCode = etMsgCode.getText().toString().trim();
                if (TextUtils.isEmpty(msgCode)) {
                    btNextStep.setBackgroundResource(R.drawable.button_unactive);
                } else {
                    if (TextUtils.isEmpty(accountName)||TextUtils.isEmpty(password)||TextUtils.isEmpty(confirmPassword)||TextUtils.isEmpty(phone)||TextUtils.isEmpty(enterpriseName)) {
                        btNextStep.setBackgroundResource(R.drawable.button_unactive);
                    } else {
                        btNextStep.setBackgroundResource(R.drawable.button_selector);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Clearing the text fires the account watcher, so accountName becomes "", the hints are
        // cleared and the button goes inactive. The two password delete icons below do the same
        // for their fields.
        ivUserDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAccount.setText("");
            }
        });

        ivPswDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPassword.setText("");
            }
        });


        ivPswDel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCheckPassword.setText("");
            }
        });


        // Switches to plain text and swaps the eye icons. The cursor is then put back at the end
        // of the text, which is password.length() long because it was trimmed from the current
        // field. The close listener below undoes this.
        ivPswOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPswOpen.setVisibility(View.GONE);
                ivPswClose.setVisibility(View.VISIBLE);
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPassword.setSelection(password.length());
            }
        });
        ivPswClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPswOpen.setVisibility(View.VISIBLE);
                ivPswClose.setVisibility(View.GONE);
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPassword.setSelection(password.length());
            }

        });

    }


    @Override
    public void complete() {
    }

    /**
     * Presenters call this pair to show and dismiss the base class progress dialog around
     * requests.
     */
    @Override
    public void showOperationPopupWindow(String msg) {
        showProgress(msg);
    }

    @Override
    public void closingPopupWindow() {
        dismissProgress();
    }

    /**
     * Left empty: moving forward is handled in checkAccountCanUse, not here.
     */
    @Override
    public void registerAccountSuccess(RegisterAccountModel.DataBean data, String msg) {
    }

    /**
     * Carries all five values except the confirmation to the detail screen under these extra keys.
     * Request code 105 must match the one tested in onActivityResult.
     */
    @Override
    public void checkAccountCanUse() {
        Intent intent = new Intent(this, WriteEnterpriseDetailActivity.class);
        intent.putExtra("entFullName", enterpriseName);
        intent.putExtra("userName", accountName);
        intent.putExtra("password", password);
        intent.putExtra("mobile", phone);
        intent.putExtra("checkCode", msgCode);
        startActivityForResult(intent, 105);
    }

    @Override
    public void getMsgFail(String msg) {
        iv_dialog.setVisibility(View.GONE);
        ToastUtils.showToast(this, msg);
        Log.d("test", "onFocusChange: 失败了我去？！");
    }

    @Override
    public void getCheckUserSuccess() {
        iv_dialog.setVisibility(View.GONE);
    }

    /**
     * The server rejected the account name, so the delete icon and the taken hint are shown and
     * the text turns to the error colour. The watcher's beforeTextChanged undoes all of this on
     * the next edit.
     */
    @Override
    public void getCheckUserFail() {
        iv_dialog.setVisibility(View.GONE);
        ivUserDel.setVisibility(View.VISIBLE);
        tvUserDel.setVisibility(View.VISIBLE);
        etAccount.setTextColor(Color.parseColor("#FF626C"));
    }

    @Override
    public void getMobileCheckCodeSuccess(String msg) {
        ToastManager.getInstance().getTipsToast("发送成功").show();
        if (null != msgCodeTimer) msgCodeTimer.start();
    }

    @Override
    public void showError(boolean isServerError) {
        iv_dialog.setVisibility(View.GONE);
        if (isServerError) {
            ToastUtils.showToast(this, "系统繁忙,请稍后再试");
        } else {
            ToastUtils.showToast(this, "网络连接不可用,请稍后再试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold. If the detail screen is cancelled, this screen stays open
        // with its inputs intact; if it returns RESULT_OK, that result is passed up and this
        // screen closes.
        if (resultCode == RESULT_OK && requestCode == 105) {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    protected void onSingleClick(View v) {
        // Reached through the base class for views registered with this as their listener in
        // initData.
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_get_msg_code://获取验证码
                // A code is requested only for a non-empty phone that passes
                // PhoneUtils.isMobileNO. The template key is passed by its enum constant name.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "手机号码不能为空");
                } else {
                    if (!PhoneUtils.isMobileNO(phone)) {
                        ToastUtils.showToast(this, "请输入有效的手机号");
                    } else {
                        mobileCodePresenter.getMobileCheckCodeRequestOperation(phone, MsgTemplateKey.CJL_APP_REGISTER_USER_MSG_TEMPLATE.name());
                    }
                }
                break;
            case R.id.bt_next_step:
                // The checks run in a fixed order and only the first failure is toasted: emptiness
                // in form order, then minimum lengths (name 2, account 6, both passwords 6), then
                // the match, then the phone format. For example, name "A" with everything else
                // valid stops at the name-length toast. The account upper bound of 8 is enforced
                // only by the focus-loss check.
                if (TextUtils.isEmpty(enterpriseName)) {
                    ToastUtils.showToast(this, "企业全称不能为空");
                } else if (TextUtils.isEmpty(accountName)) {
                    ToastUtils.showToast(this, "登录帐号不能为空");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(this, "登录密码不能为空");
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtils.showToast(this, "确认密码不能为空");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "手机号码不能为空");
                } else if (TextUtils.isEmpty(msgCode)) {
                    ToastUtils.showToast(this, "验证码不能为空");
                }else if (enterpriseName.length()<2){
                    ToastUtils.showToast(this, "企业名称不能少于2个字符");

                }else if (accountName.length()<6){
                    ToastUtils.showToast(this, "用户名不能少于6个字符");
                } else if (password.length()<6) {
                    ToastUtils.showToast(this, "登录密码不能少于6位");
                }  else if (confirmPassword.length()<6) {
                    ToastUtils.showToast(this, "确认密码不能少于6位");
                }else if (!confirmPassword.equals(password)) {
                    ToastUtils.showToast(this, "两次密码不一致");
                } else {
                    if (!PhoneUtils.isMobileNO(phone)) {
                        ToastUtils.showToast(this, "请输入有效的手机号");
                    } else {
                        // The enterprise name is not sent in this request; it only travels in the
                        // Intent built by checkAccountCanUse.
                        registerPresenter.getCheckAccountIsExistRequestOperation(accountName, password, phone, msgCode);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown and detaches all three presenters, so no callback touches this
        // activity's views after it is destroyed. The null checks cover the case where initViews
        // never ran.
        super.onDestroy();
        if (null != msgCodeTimer) msgCodeTimer.cancel();
        if (null != registerPresenter) registerPresenter.detachView();
        if (null != mobileCodePresenter) mobileCodePresenter.detachView();
        if (null != checkUserPresenter) checkUserPresenter.detachView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind call, so no view field may be used before
        // it.
        ButterKnife.bind(this);
    }
}
