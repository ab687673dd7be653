/*
 * Binds rvCarModel and tvSeries of CarModelSelectActivity to views in its layout, and clears them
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

import com.app.config.R;

public class CarModelSelectActivity_ViewBinding implements Unbinder {
  private CarModelSelectActivity target;

  @UiThread
  public CarModelSelectActivity_ViewBinding(CarModelSelectActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarModelSelectActivity_ViewBinding(CarModelSelectActivity target, View source) {
    this.target = target;

    // Each view must exist and have the expected type; otherwise binding fails with the quoted
    // field name.
    target.rvCarModel = Utils.findRequiredViewAsType(source, R.id.rv_car_model, "field 'rvCarModel'", RecyclerView.class);
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarModelSelectActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarModel = null;
    target.tvSeries = null;
  }
}
