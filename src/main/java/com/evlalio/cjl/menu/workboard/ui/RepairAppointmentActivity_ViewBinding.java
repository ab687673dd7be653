/*
 * Fills the list and refresh-layout fields of RepairAppointmentActivity with views found by id
 * under a root view, and clears them on unbind. The one-argument constructor uses the window's
 * decor view as that root. A missing or wrongly typed view throws, naming the field.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.app.config.R;

public class RepairAppointmentActivity_ViewBinding implements Unbinder {
  private RepairAppointmentActivity target;

  @UiThread
  public RepairAppointmentActivity_ViewBinding(RepairAppointmentActivity target) {
    // Searches the whole window, so both ids must be present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairAppointmentActivity_ViewBinding(RepairAppointmentActivity target, View source) {
    this.target = target;

    // Each lookup checks the class, so a view of another type for this id fails here and not later
    // at use.
    target.rvAppoint = Utils.findRequiredViewAsType(source, R.id.rv_appoint, "field 'rvAppoint'", RecyclerView.class);
    target.trlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'trlRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairAppointmentActivity target = this.target;
    // Only the first unbind passes; the target is nulled just after, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAppoint = null;
    target.trlRefresh = null;
  }
}
