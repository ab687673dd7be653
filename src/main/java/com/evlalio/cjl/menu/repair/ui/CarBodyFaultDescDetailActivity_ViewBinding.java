/*
 * Looks up the two views of CarBodyFaultDescDetailActivity by id, checks their types and assigns
 * them. unbind nulls both fields and may run only once.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.app.config.R;

public class CarBodyFaultDescDetailActivity_ViewBinding implements Unbinder {
  private CarBodyFaultDescDetailActivity target;

  @UiThread
  public CarBodyFaultDescDetailActivity_ViewBinding(CarBodyFaultDescDetailActivity target) {
    // Uses the window's decor view, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBodyFaultDescDetailActivity_ViewBinding(CarBodyFaultDescDetailActivity target,
      View source) {
    this.target = target;

    // Expects the com.tencent.smtt WebView class in the layout; any other type makes the lookup
    // throw.
    target.wvH5 = Utils.findRequiredViewAsType(source, R.id.wv_h5, "field 'wvH5'", WebView.class);
    target.tvFaultDesc = Utils.findRequiredViewAsType(source, R.id.tv_fault_desc, "field 'tvFaultDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBodyFaultDescDetailActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvH5 = null;
    target.tvFaultDesc = null;
  }
}
