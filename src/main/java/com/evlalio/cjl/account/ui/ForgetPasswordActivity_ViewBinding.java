/*
 * Binds the forgot-password activity's @BindView fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view; the
 * two-argument form searches any given root view. Each lookup fails at bind time if a view is
 * missing from the layout or has the wrong type, so layout and field types must match. unbind may
 * be called only once.
 */
package com.evlalio.cjl.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;
import com.evlalio.cjl.view.EnhanceEditText;

import pl.droidsonroids.gif.GifImageView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
     * detected.
     */
    private ForgetPasswordActivity target;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Searches the whole window, so every bound id must be somewhere in the activity's current
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the failure message when the id is not found or
        // the view is not of the given class.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EnhanceEditText.class);
        target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EnhanceEditText.class);
        target.tvGetMsgCode = Utils.findRequiredViewAsType(source, R.id.tv_get_msg_code, "field 'tvGetMsgCode'", TextView.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EnhanceEditText.class);
        target.btSureReset = Utils.findRequiredViewAsType(source, R.id.bt_sure_reset, "field 'btSureReset'", Button.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EnhanceEditText.class);
        target.ivUserDel = Utils.findRequiredViewAsType(source, R.id.iv_user_del, "field 'ivUserDel'", ImageView.class);
        target.tvUserDel = Utils.findRequiredViewAsType(source, R.id.tv_user_del, "field 'tvUserDel'", TextView.class);
        target.ivDialog = Utils.findRequiredViewAsType(source, R.id.iv_dialog, "field 'ivDialog'", GifImageView.class);
        target.clUserDel = Utils.findRequiredViewAsType(source, R.id.cl_user_del, "field 'clUserDel'", ConstraintLayout.class);
        target.clUserNameInfo = Utils.findRequiredViewAsType(source, R.id.cl_userName_info, "field 'clUserNameInfo'", ConstraintLayout.class);
        target.clAccountInfo = Utils.findRequiredViewAsType(source, R.id.cl_account_info, "field 'clAccountInfo'", ConstraintLayout.class);
        target.clMsgCodeInfo = Utils.findRequiredViewAsType(source, R.id.cl_msg_code_info, "field 'clMsgCodeInfo'", ConstraintLayout.class);
        target.ivPswDel = Utils.findRequiredViewAsType(source, R.id.iv_psw_del, "field 'ivPswDel'", ImageView.class);
        target.tvPswDel = Utils.findRequiredViewAsType(source, R.id.tv_psw_del, "field 'tvPswDel'", TextView.class);
        target.ivPswOpen = Utils.findRequiredViewAsType(source, R.id.iv_psw_open, "field 'ivPswOpen'", ImageView.class);
        target.ivPswClose = Utils.findRequiredViewAsType(source, R.id.iv_psw_close, "field 'ivPswClose'", ImageView.class);
        target.clPswDel = Utils.findRequiredViewAsType(source, R.id.cl_psw_del, "field 'clPswDel'", ConstraintLayout.class);
        target.clNewPasswordInfo = Utils.findRequiredViewAsType(source, R.id.cl_new_password_info, "field 'clNewPasswordInfo'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second call finds target null and throws IllegalStateException instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the views from the activity; any listener or callback that
        // runs afterwards would see null fields.
        target.etAccount = null;
        target.etMsgCode = null;
        target.tvGetMsgCode = null;
        target.etNewPassword = null;
        target.btSureReset = null;
        target.etUserName = null;
        target.ivUserDel = null;
        target.tvUserDel = null;
        target.ivDialog = null;
        target.clUserDel = null;
        target.clUserNameInfo = null;
        target.clAccountInfo = null;
        target.clMsgCodeInfo = null;
        target.ivPswDel = null;
        target.tvPswDel = null;
        target.ivPswOpen = null;
        target.ivPswClose = null;
        target.clPswDel = null;
        target.clNewPasswordInfo = null;
    }
}
