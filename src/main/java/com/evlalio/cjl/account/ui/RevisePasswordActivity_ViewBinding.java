/*
 * Connects RevisePasswordActivity's eight view fields to the views with matching ids and nulls
 * them again on unbind. The one-argument constructor searches from the window's decor view, so the
 * content layout must be set before binding. unbind() clears the target first and throws if called
 * a second time.
 */
package com.evlalio.cjl.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;
import com.evlalio.cjl.view.EnhanceEditText;

public class RevisePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated call is detected.
   */
  private RevisePasswordActivity target;

  @UiThread
  public RevisePasswordActivity_ViewBinding(RevisePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevisePasswordActivity_ViewBinding(RevisePasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing under source or the view has
    // another class. A layout lacking any of these ids therefore fails at bind time.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EnhanceEditText.class);
    target.clAccountInfo = Utils.findRequiredViewAsType(source, R.id.cl_account_info, "field 'clAccountInfo'", ConstraintLayout.class);
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EnhanceEditText.class);
    target.tvGetMsgCode = Utils.findRequiredViewAsType(source, R.id.tv_get_msg_code, "field 'tvGetMsgCode'", TextView.class);
    target.clMsgCodeInfo = Utils.findRequiredViewAsType(source, R.id.cl_msg_code_info, "field 'clMsgCodeInfo'", ConstraintLayout.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EnhanceEditText.class);
    target.clNewPasswordInfo = Utils.findRequiredViewAsType(source, R.id.cl_new_password_info, "field 'clNewPasswordInfo'", ConstraintLayout.class);
    target.btSureReset = Utils.findRequiredViewAsType(source, R.id.bt_sure_reset, "field 'btSureReset'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevisePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, so the activity sees null in each of
    // them afterward.
    target.etAccount = null;
    target.clAccountInfo = null;
    target.etMsgCode = null;
    target.tvGetMsgCode = null;
    target.clMsgCodeInfo = null;
    target.etNewPassword = null;
    target.clNewPasswordInfo = null;
    target.btSureReset = null;
  }
}
