/*
 * Wires RegisterAccountActivity's view fields to the views of its inflated layout and releases
 * them again. One constructor searches from the window's decor view and the other from any given
 * root. Both store the activity as the target before assigning all 27 fields by resource id.
 * unbind() is the only way back: it drops the target reference and nulls the same 27 fields. It
 * may run once per binding, since a second call finds no target and throws.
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

public class RegisterAccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind(), and a null value
   * here marks that the bindings were already cleared.
   */
  private RegisterAccountActivity target;

  @UiThread
  public RegisterAccountActivity_ViewBinding(RegisterAccountActivity target) {
    // The decor view is the root of the whole window hierarchy, so every id in the activity's
    // content layout can be found from it. The content view must already be set, or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAccountActivity_ViewBinding(RegisterAccountActivity target, View source) {
    // The target is stored first so that unbind() can find it later; the field assignments below
    // use the parameter directly.
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent under source or the view is
    // not of the requested class. The quoted field name only labels that error message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EnhanceEditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EnhanceEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EnhanceEditText.class);
    target.etCheckPassword = Utils.findRequiredViewAsType(source, R.id.et_check_password, "field 'etCheckPassword'", EnhanceEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EnhanceEditText.class);
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EnhanceEditText.class);
    target.tvGetMsgCode = Utils.findRequiredViewAsType(source, R.id.tv_get_msg_code, "field 'tvGetMsgCode'", TextView.class);
    target.btNextStep = Utils.findRequiredViewAsType(source, R.id.bt_next_step, "field 'btNextStep'", Button.class);
    target.iv_dialog = Utils.findRequiredViewAsType(source, R.id.iv_dialog, "field 'iv_dialog'", GifImageView.class);
    target.cl_user_del = Utils.findRequiredViewAsType(source, R.id.cl_user_del, "field 'cl_user_del'", ConstraintLayout.class);
    target.clNameInfo = Utils.findRequiredViewAsType(source, R.id.cl_name_info, "field 'clNameInfo'", ConstraintLayout.class);
    target.ivUserDel = Utils.findRequiredViewAsType(source, R.id.iv_user_del, "field 'ivUserDel'", ImageView.class);
    target.clAccountInfo = Utils.findRequiredViewAsType(source, R.id.cl_account_info, "field 'clAccountInfo'", ConstraintLayout.class);
    target.clPasswordInfo = Utils.findRequiredViewAsType(source, R.id.cl_password_info, "field 'clPasswordInfo'", ConstraintLayout.class);
    target.ivPswDel = Utils.findRequiredViewAsType(source, R.id.iv_psw_del, "field 'ivPswDel'", ImageView.class);
    target.clPswDel = Utils.findRequiredViewAsType(source, R.id.cl_psw_del, "field 'clPswDel'", ConstraintLayout.class);
    target.clCheckPasswordInfo = Utils.findRequiredViewAsType(source, R.id.cl_check_password_info, "field 'clCheckPasswordInfo'", ConstraintLayout.class);
    target.clPhoneInfo = Utils.findRequiredViewAsType(source, R.id.cl_phone_info, "field 'clPhoneInfo'", ConstraintLayout.class);
    target.clMsgCodeInfo = Utils.findRequiredViewAsType(source, R.id.cl_msg_code_info, "field 'clMsgCodeInfo'", ConstraintLayout.class);
    target.tvUserDel = Utils.findRequiredViewAsType(source, R.id.tv_user_del, "field 'tvUserDel'", TextView.class);
    target.tvPswDel = Utils.findRequiredViewAsType(source, R.id.tv_psw_del, "field 'tvPswDel'", TextView.class);
    target.ivPswOpen = Utils.findRequiredViewAsType(source, R.id.iv_psw_open, "field 'ivPswOpen'", ImageView.class);
    target.ivPswClose = Utils.findRequiredViewAsType(source, R.id.iv_psw_close, "field 'ivPswClose'", ImageView.class);
    target.ivPswDel2 = Utils.findRequiredViewAsType(source, R.id.iv_psw_del2, "field 'ivPswDel2'", ImageView.class);
    target.tvPswDel2 = Utils.findRequiredViewAsType(source, R.id.tv_psw_del2, "field 'tvPswDel2'", TextView.class);
    target.clPswDel2 = Utils.findRequiredViewAsType(source, R.id.cl_psw_del2, "field 'clPswDel2'", ConstraintLayout.class);
    target.tv_user_del_length = Utils.findRequiredViewAsType(source, R.id.tv_user_del_length, "field 'tv_user_del_length'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAccountActivity target = this.target;
    // Clearing happens once: the target is read into a local and nulled before any field is
    // touched. A repeated unbind() therefore hits this check and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to these views. Any later use of these
    // fields in the activity will see null.
    target.etName = null;
    target.etAccount = null;
    target.etPassword = null;
    target.etCheckPassword = null;
    target.etPhone = null;
    target.etMsgCode = null;
    target.tvGetMsgCode = null;
    target.btNextStep = null;
    target.iv_dialog = null;
    target.cl_user_del = null;
    target.clNameInfo = null;
    target.ivUserDel = null;
    target.clAccountInfo = null;
    target.clPasswordInfo = null;
    target.ivPswDel = null;
    target.clPswDel = null;
    target.clCheckPasswordInfo = null;
    target.clPhoneInfo = null;
    target.clMsgCodeInfo = null;
    target.tvUserDel = null;
    target.tvPswDel = null;
    target.ivPswOpen = null;
    target.ivPswClose = null;
    target.ivPswDel2 = null;
    target.tvPswDel2 = null;
    target.clPswDel2 = null;
    target.tv_user_del_length = null;
  }
}
