/*
 * Runs the forgot-password screen, where the user enters a user name, mobile number, SMS code and
 * new password. Text watchers copy each field's trimmed text into the four String fields and
 * switch the reset button's background between active and inactive. onSingleClick checks those
 * cached values before calling the SMS-code or reset presenter. The three presenters report back
 * through the View2 callbacks, which hide the loading GIF, start the resend countdown, show
 * toasts, or close the screen. ButterKnife must bind the views before any listener or callback
 * touches them.
 */
package com.evlalio.cjl.account.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.config.R;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.account.contract.VerificationCodeContract;
import com.evlalio.cjl.account.contract.CheckUserContract;
import com.evlalio.cjl.account.contract.ForgetPasswordContract;
import com.evlalio.cjl.account.presenter.MobileCheckCodePresenter;
import com.evlalio.cjl.account.presenter.ForgetPasswordPresenter;
import com.evlalio.cjl.account.presenter.CheckUserPresenter;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.SmsCodeTimer;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.PhoneUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.EnhanceEditText;

import pl.droidsonroids.gif.GifImageView;

public class ForgetPasswordActivity extends DialogBaseActivity implements VerificationCodeContract.View2,
        CheckUserContract.View2, ForgetPasswordContract.View2 {
    @BindView(R.id.et_account)
    EnhanceEditText etAccount;
    @BindView(R.id.et_msg_code)
    EnhanceEditText etMsgCode;
    @BindView(R.id.tv_get_msg_code)
    TextView tvGetMsgCode;
    @BindView(R.id.et_new_password)
    EnhanceEditText etNewPassword;
    @BindView(R.id.bt_sure_reset)
    Button btSureReset;
    @BindView(R.id.et_userName)
    EnhanceEditText etUserName;
    @BindView(R.id.iv_user_del)
    ImageView ivUserDel;
    @BindView(R.id.tv_user_del)
    TextView tvUserDel;
    @BindView(R.id.cl_user_del)
    ConstraintLayout clUserDel;
    @BindView(R.id.iv_psw_del)
    ImageView ivPswDel;
    @BindView(R.id.tv_psw_del)
    TextView tvPswDel;
    @BindView(R.id.iv_psw_open)
    ImageView ivPswOpen;
    @BindView(R.id.iv_psw_close)
    ImageView ivPswClose;
    @BindView(R.id.cl_psw_del)
    ConstraintLayout clPswDel;
    @BindView(R.id.cl_new_password_info)
    ConstraintLayout clNewPasswordInfo;
    /**
     * Countdown on the get-code TextView, built with a total of 60 000 ms and a 1 000 ms tick; it
     * starts only in getMobileCheckCodeSuccess.
     */
    private SmsCodeTimer countDownTimer;
    @BindView(R.id.cl_userName_info)
    ConstraintLayout clUserNameInfo;
    @BindView(R.id.cl_account_info)
    ConstraintLayout clAccountInfo;
    @BindView(R.id.cl_msg_code_info)
    ConstraintLayout clMsgCodeInfo;
    @BindView(R.id.iv_dialog)
    GifImageView ivDialog;
    private CheckUserPresenter checkUserPresenter;
    private MobileCheckCodePresenter msgCodePresenter;
    private ForgetPasswordPresenter resetPasswordPresenter;
    /**
     * Trimmed copies of the four inputs, written by the text watchers in initData; they stay null
     * until their field is first edited, which is why every check uses TextUtils.isEmpty rather
     * than isEmpty().
     */
    private String userName;
    private String mobile;
    private String msgCode;
    private String newPassword;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initViews() {
        getTitleName().setText("找回密码");
        initImmersionBar();
        // An optional "mAccount" extra pre-fills the user name; a missing extra leaves the field
        // empty.
        String mAccount = getIntent().getStringExtra("mAccount");
        if (mAccount != null) {
            etUserName.setText(mAccount);
        }
        // 60 * 1000 gives a 60-second countdown ticking once a second, so a 60 000 ms run shows 60
        // steps.
        countDownTimer = new SmsCodeTimer(60 * 1000, 1000, tvGetMsgCode);
        msgCodePresenter = new MobileCheckCodePresenter(ApiManager.getInstance());
        msgCodePresenter.attachView(this);
        resetPasswordPresenter = new ForgetPasswordPresenter(ApiManager.getInstance());
        resetPasswordPresenter.attachView(this);
        // Each presenter gets the shared ApiManager instance and this activity as its view, so its
        // results arrive through the View2 methods below.
        checkUserPresenter = new CheckUserPresenter(ApiManager.getInstance());
        checkUserPresenter.attachView(this);

    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        btSureReset.setOnClickListener(this);
        tvGetMsgCode.setOnClickListener(this);
        // These four listeners are replaced by the anonymous listeners set later in this method,
        // so clicks on these icons never reach onSingleClick.
        ivUserDel.setOnClickListener(this);
        ivPswDel.setOnClickListener(this);
        ivPswOpen.setOnClickListener(this);
        ivPswClose.setOnClickListener(this);
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears the "user name" error state (hint, delete icon, warning color) and the
                // loading GIF as soon as the name is edited, so a stale check result is not shown
                // for new text.
                tvUserDel.setVisibility(View.GONE);
                ivUserDel.setVisibility(View.GONE);
                ivDialog.setVisibility(View.GONE);
                etUserName.setTextColor(Color.parseColor("#1B214B"));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s, so the value is the full text after this edit,
                // trimmed; a name of only spaces counts as empty.
                userName = etUserName.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    btSureReset.setBackgroundResource(R.drawable.button_unactive);
                    return;
                }
                // The button looks active only when all four cached values are non-empty. Example:
                // name and mobile filled, code empty → inactive. This is visual only;
                // onSingleClick validates again on every tap.
                if (!TextUtils.isEmpty(msgCode) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(mobile)) {
                    btSureReset.setBackgroundResource(R.drawable.button_selector);
                } else {
                    btSureReset.setBackgroundResource(R.drawable.button_unactive);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs the user-name check only when focus leaves a non-empty name, showing the
                // GIF until a check callback or showError hides it.
                if (!hasFocus) {
                    // 验证用户名是否已经存在
                    if (userName != null && !userName.isEmpty()) {
                        ivDialog.setVisibility(View.VISIBLE);
                        checkUserPresenter.getCheckUserRequestOperation(userName);
                    }
                }
            }
        });
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mobile = etAccount.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    btSureReset.setBackgroundResource(R.drawable.button_unactive);
                    return;
                }
                if (!TextUtils.isEmpty(msgCode) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(userName)) {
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
                msgCode = etMsgCode.getText().toString().trim();
                if (TextUtils.isEmpty(msgCode)) {
                    btSureReset.setBackgroundResource(R.drawable.button_unactive);
                    return;
                }
                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(userName)) {
                    btSureReset.setBackgroundResource(R.drawable.button_selector);
                } else {
                    btSureReset.setBackgroundResource(R.drawable.button_unactive);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The password watcher also keeps the show/hide eye icons in step with the field and with
        // the length-error state set in onSingleClick.
        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Editing the password clears the length-error hint, delete icon and warning color
                // set when a too-short or too-long password was submitted.
                tvPswDel.setVisibility(View.GONE);
                ivPswDel.setVisibility(View.GONE);
                etNewPassword.setTextColor(Color.parseColor("#1B214B"));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newPassword = etNewPassword.getText().toString().trim();
                // Emptying the password hides both eye icons; they return on the next non-empty
                // edit.
                if (TextUtils.isEmpty(newPassword)) {
                    btSureReset.setBackgroundResource(R.drawable.button_unactive);
                    ivPswOpen.setVisibility(View.GONE);
                    ivPswClose.setVisibility(View.GONE);
                    return;
                }
                //密码输入框——眼睛
                if (ivPswClose.getVisibility() == View.VISIBLE) {
                    ivPswOpen.setVisibility(View.GONE);
                    etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                } else {
                    ivPswOpen.setVisibility(View.VISIBLE);
                    etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
                }
                // While the length-error hint is visible, neither eye icon is shown.
                if (tvPswDel.getVisibility() == View.VISIBLE) {
                    ivPswOpen.setVisibility(View.GONE);
                    ivPswClose.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(msgCode) && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(userName)) {
                    btSureReset.setBackgroundResource(R.drawable.button_selector);
                } else {
                    btSureReset.setBackgroundResource(R.drawable.button_unactive);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivUserDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which clears userName and turns the button
                // inactive.
                etUserName.setText("");
            }
        });
        ivPswDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNewPassword.setText("");
            }
        });

        ivPswOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPswOpen.setVisibility(View.GONE);
                ivPswClose.setVisibility(View.VISIBLE);
                etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                // Changing the transformation method can move the cursor, so it is placed after
                // the trimmed text; newPassword is non-empty here because this icon is only
                // visible after a non-empty edit.
                etNewPassword.setSelection(newPassword.length());

            }
        });
        ivPswClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPswOpen.setVisibility(View.VISIBLE);
                ivPswClose.setVisibility(View.GONE);
                etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
                etNewPassword.setSelection(newPassword.length());
            }
        });
    }


    @Override
    protected void onSingleClick(View v) {
        // Handles the get-code button, the reset button and the back arrow; the checks run in a
        // fixed order and the first failure shows a toast and returns.
        switch (v.getId()) {
            case R.id.tv_get_msg_code:
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showToast(ForgetPasswordActivity.this, "用户名不能为空");
                    return;
                } else if (userName.length() < 6) {
                    ToastUtils.showToast(this, "用户名不能少于6个字符");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(ForgetPasswordActivity.this, "手机号不能为空");
                    return;
                }
                if (!PhoneUtils.isMobileNO(mobile)) {
                    ToastUtils.showToast(ForgetPasswordActivity.this, "请输入正确的手机号");
                    return;
                }
                //获取验证码
                msgCodePresenter.getForgetPwdMobileCheckCodeRequestOperation(userName, mobile);
                break;
            case R.id.bt_sure_reset:
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showToast(ForgetPasswordActivity.this, "用户名不能为空");
                    return;
                } else if (userName.length() < 6) {
                    ToastUtils.showToast(this, "用户名不能少于6个字符");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(ForgetPasswordActivity.this, "手机号不能为空");
                    return;
                }
                // Unlike the get-code path, the mobile format is checked last, after the code and
                // password checks.
                if (TextUtils.isEmpty(msgCode) || TextUtils.isEmpty(newPassword)) {
                    ToastUtils.showToast(ForgetPasswordActivity.this, "验证码或密码不能为空");
                    return;
                }
                // Accepts 6 to 20 characters inclusive: "12345" (5) or a 21-character password
                // shows the error state, "123456" passes.
                if (newPassword.length() < 6 || newPassword.length() > 20) {
                    ToastUtils.showToast(this, "密码不符合规范要求");
                    // Shows the password error hint and delete icon in the warning color and hides
                    // both eye icons; the password watcher undoes this on the next edit.
                    ivPswDel.setVisibility(View.VISIBLE);
                    tvPswDel.setVisibility(View.VISIBLE);
                    etNewPassword.setTextColor(Color.parseColor("#FF626C"));
                    ivPswOpen.setVisibility(View.GONE);
                    ivPswClose.setVisibility(View.GONE);
                    return;
                }
                if (!PhoneUtils.isMobileNO(mobile)) {
                    ToastUtils.showToast(ForgetPasswordActivity.this, "请输入正确的手机号");
                    return;
                }
                resetPasswordPresenter.getForgetPasswordRequestOperation(userName, mobile, msgCode, newPassword);
                break;
            case R.id.iv_nav_left:
                finish();
                break;
        }
    }


    //获取验证码成功
    @Override
    public void getMobileCheckCodeSuccess(String message) {
        // The null check covers a callback arriving when initViews has not created the timer.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void showError(boolean isServerError) {
        // Shared failure path for all three presenters; the boolean only picks which of two toast
        // messages is shown.
        ivDialog.setVisibility(View.GONE);
        if (isServerError) {
            ToastUtils.showToast(ForgetPasswordActivity.this, "系统繁忙,请稍后再试");
        } else {
            ToastUtils.showToast(ForgetPasswordActivity.this, "网络连接不可用,请稍后再试");
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void resetPasswordSuccess() {
        // On success, shows a tip toast and closes the screen, returning to the previous activity.
        ToastManager.getInstance().getTipsToast("重置成功").show();
        finish();
    }

    @Override
    public void getCheckUserSuccess() {
        // A successful check marks the name field with the delete icon, hint and warning color,
        // the same styling the user-name watcher clears on the next edit.
        ivDialog.setVisibility(View.GONE);
        ivUserDel.setVisibility(View.VISIBLE);
        tvUserDel.setVisibility(View.VISIBLE);
        etUserName.setTextColor(Color.parseColor("#FF626C"));
    }

    @Override
    public void getCheckUserFail() {
        ivDialog.setVisibility(View.GONE);
    }

    @Override
    public void getMsgFail(String message) {
        ivDialog.setVisibility(View.GONE);
        ToastUtils.showToast(ForgetPasswordActivity.this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it does not keep ticking after the activity is gone, then
        // detaches the presenters so late results are not delivered to this view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (msgCodePresenter != null) {
            msgCodePresenter.detachView();
        }
        if (resetPasswordPresenter != null) {
            resetPasswordPresenter.detachView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the inflated layout; listeners and callbacks that use
        // those fields depend on this binding having happened.
        ButterKnife.bind(this);
    }
}
