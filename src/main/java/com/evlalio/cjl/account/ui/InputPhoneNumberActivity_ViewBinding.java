/*
 * Wires the phone-entry screen's six injected views. The one-argument constructor uses the
 * activity's window decor view as the search root. Each required id is looked up there, cast to
 * its declared type and assigned to the matching field. unbind nulls all six fields and the stored
 * target, so the activity no longer holds references through them, and a second call throws.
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

public class InputPhoneNumberActivity_ViewBinding implements Unbinder {
  private InputPhoneNumberActivity target;

  @UiThread
  public InputPhoneNumberActivity_ViewBinding(InputPhoneNumberActivity target) {
    // Delegates to the two-argument constructor with the decor view, so every id is searched
    // across the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPhoneNumberActivity_ViewBinding(InputPhoneNumberActivity target, View source) {
    // The target is kept only so unbind can later clear the fields it assigned.
    this.target = target;

    // findRequiredViewAsType reports the quoted field name in its error if an id is missing or the
    // view has another type, so each id below must exist in the activity's layout.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EnhanceEditText.class);
    target.clAccountInfo = Utils.findRequiredViewAsType(source, R.id.cl_account_info, "field 'clAccountInfo'", ConstraintLayout.class);
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EnhanceEditText.class);
    target.tvGetMsgCode = Utils.findRequiredViewAsType(source, R.id.tv_get_msg_code, "field 'tvGetMsgCode'", TextView.class);
    target.clMsgCodeInfo = Utils.findRequiredViewAsType(source, R.id.cl_msg_code_info, "field 'clMsgCodeInfo'", ConstraintLayout.class);
    target.btSureReset = Utils.findRequiredViewAsType(source, R.id.bt_sure_reset, "field 'btSureReset'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPhoneNumberActivity target = this.target;
    // The target is nulled on the first call, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, so the activity no longer holds these views
    // through them after unbinding.
    target.etAccount = null;
    target.clAccountInfo = null;
    target.etMsgCode = null;
    target.tvGetMsgCode = null;
    target.clMsgCodeInfo = null;
    target.btSureReset = null;
  }
}
