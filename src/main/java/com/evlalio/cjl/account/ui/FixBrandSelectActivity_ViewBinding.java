/*
 * Fills in the brand screen's list, pressed-letter TextView and IndexBar by looking each one up by
 * id in the given root view, with a type check. The one-argument constructor uses the window's
 * decor view as that root. unbind clears all three fields and drops the target, so calling it
 * twice throws IllegalStateException.
 */
package com.evlalio.cjl.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.app.config.R;

public class FixBrandSelectActivity_ViewBinding implements Unbinder {
  private FixBrandSelectActivity target;

  @UiThread
  public FixBrandSelectActivity_ViewBinding(FixBrandSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixBrandSelectActivity_ViewBinding(FixBrandSelectActivity target, View source) {
    this.target = target;

    target.rvCarBrand = Utils.findRequiredViewAsType(source, R.id.rv_car_brand, "field 'rvCarBrand'", RecyclerView.class);
    target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
    target.sbBrand = Utils.findRequiredViewAsType(source, R.id.sb_brand, "field 'sbBrand'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixBrandSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarBrand = null;
    target.tvDialog = null;
    target.sbBrand = null;
  }
}
