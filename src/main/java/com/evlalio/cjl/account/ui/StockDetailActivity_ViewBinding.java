/*
 * Binds StockDetailActivity's list and refresh-layout fields to their views by id and nulls both
 * on unbind. Binding without a root uses the window's decor view. Each lookup throws if its view
 * is missing or of another class, and a second unbind() throws because the first one clears the
 * target.
 */
package com.evlalio.cjl.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.app.config.R;

public class StockDetailActivity_ViewBinding implements Unbinder {
  private StockDetailActivity target;

  @UiThread
  public StockDetailActivity_ViewBinding(StockDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockDetailActivity_ViewBinding(StockDetailActivity target, View source) {
    this.target = target;

    target.rvWorkOrder = Utils.findRequiredViewAsType(source, R.id.rv_work_order, "field 'rvWorkOrder'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWorkOrder = null;
    target.srlRefresh = null;
  }
}
