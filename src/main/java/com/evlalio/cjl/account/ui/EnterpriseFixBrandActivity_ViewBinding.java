/*
 * Binds the brand grid RecyclerView of EnterpriseFixBrandActivity to its rvIntroPic field through
 * ButterKnife. unbind nulls that field and clears target, so unbind can run only once.
 */
package com.evlalio.cjl.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class EnterpriseFixBrandActivity_ViewBinding implements Unbinder {
  private EnterpriseFixBrandActivity target;

  @UiThread
  public EnterpriseFixBrandActivity_ViewBinding(EnterpriseFixBrandActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseFixBrandActivity_ViewBinding(EnterpriseFixBrandActivity target, View source) {
    this.target = target;

    target.rvIntroPic = Utils.findRequiredViewAsType(source, R.id.rv_intro_pic, "field 'rvIntroPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseFixBrandActivity target = this.target;
    // Calling unbind again after target was cleared throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIntroPic = null;
  }
}
