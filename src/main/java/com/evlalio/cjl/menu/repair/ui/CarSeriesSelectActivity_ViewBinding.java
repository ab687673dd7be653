/*
 * Binds rvCarSeries and tvBrand of CarSeriesSelectActivity to its layout, and clears them again on
 * unbind.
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

public class CarSeriesSelectActivity_ViewBinding implements Unbinder {
  private CarSeriesSelectActivity target;

  @UiThread
  public CarSeriesSelectActivity_ViewBinding(CarSeriesSelectActivity target) {
    // The activity's decor view is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSeriesSelectActivity_ViewBinding(CarSeriesSelectActivity target, View source) {
    this.target = target;

    // Binding fails with an error naming the quoted field if a view is missing or has another
    // type.
    target.rvCarSeries = Utils.findRequiredViewAsType(source, R.id.rv_car_series, "field 'rvCarSeries'", RecyclerView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSeriesSelectActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarSeries = null;
    target.tvBrand = null;
  }
}
