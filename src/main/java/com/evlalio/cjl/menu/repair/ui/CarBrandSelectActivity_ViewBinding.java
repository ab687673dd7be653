/*
 * Binds the three @BindView fields of CarBrandSelectActivity to their views, and clears them again
 * on unbind.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.app.config.R;

public class CarBrandSelectActivity_ViewBinding implements Unbinder {
  private CarBrandSelectActivity target;

  @UiThread
  public CarBrandSelectActivity_ViewBinding(CarBrandSelectActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBrandSelectActivity_ViewBinding(CarBrandSelectActivity target, View source) {
    this.target = target;

    // Each view must exist and have the given type; otherwise binding fails with the quoted field
    // name in the error.
    target.rvCarBrand = Utils.findRequiredViewAsType(source, R.id.rv_car_brand, "field 'rvCarBrand'", RecyclerView.class);
    target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
    target.sbBrand = Utils.findRequiredViewAsType(source, R.id.sb_brand, "field 'sbBrand'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandSelectActivity target = this.target;
    // unbind works only once. target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarBrand = null;
    target.tvDialog = null;
    target.sbBrand = null;
  }
}
