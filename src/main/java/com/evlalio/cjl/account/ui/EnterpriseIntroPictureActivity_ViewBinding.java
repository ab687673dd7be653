/*
 * Fills in the activity's picture grid and submit button by looking each one up by id in the given
 * root view, with a type check. The one-argument constructor uses the window's decor view as that
 * root. unbind clears both fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.evlalio.cjl.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class EnterpriseIntroPictureActivity_ViewBinding implements Unbinder {
  private EnterpriseIntroPictureActivity target;

  @UiThread
  public EnterpriseIntroPictureActivity_ViewBinding(EnterpriseIntroPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseIntroPictureActivity_ViewBinding(EnterpriseIntroPictureActivity target, View source) {
    this.target = target;

    target.rvIntroPic = Utils.findRequiredViewAsType(source, R.id.rv_intro_pic, "field 'rvIntroPic'", RecyclerView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseIntroPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIntroPic = null;
    target.btSubmit = null;
  }
}
