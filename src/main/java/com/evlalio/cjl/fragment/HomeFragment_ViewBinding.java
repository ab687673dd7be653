/*
 * Assigns each @BindView field of HomeFragment from a source view and clears those fields again on
 * unbind. The constructor looks up each id with findRequiredViewAsType, which fails when a view is
 * missing or has another type and names the quoted field in its message. unbind works once,
 * because it nulls target first, so a second call throws IllegalStateException.
 */
package com.evlalio.cjl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.app.config.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each id and class here must match the annotation on the HomeFragment field, and a new bound
    // field needs a line here and in unbind.
    target.clHomeSearch = Utils.findRequiredViewAsType(source, R.id.cl_home_search, "field 'clHomeSearch'", ConstraintLayout.class);
    target.rvWorkOrder = Utils.findRequiredViewAsType(source, R.id.rv_work_order, "field 'rvWorkOrder'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", TwinklingRefreshLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tvTitleName'", TextView.class);
    target.ivTitleDownArrow = Utils.findRequiredViewAsType(source, R.id.iv_home_down_arrow, "field 'ivTitleDownArrow'", ImageView.class);
    target.clTitleRoot = Utils.findRequiredViewAsType(source, R.id.cl_home_root, "field 'clTitleRoot'", ConstraintLayout.class);
    target.ivHomeMenu = Utils.findRequiredViewAsType(source, R.id.iv_home_menu, "field 'ivHomeMenu'", ImageView.class);
    target.ivHomeNews = Utils.findRequiredViewAsType(source, R.id.iv_home_news, "field 'ivHomeNews'", ImageView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.tv_refresh_new = Utils.findRequiredViewAsType(source, R.id.tv_refresh_new, "field 'tv_refresh_new'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clHomeSearch = null;
    target.rvWorkOrder = null;
    target.srlRefresh = null;
    target.tvTitleName = null;
    target.ivTitleDownArrow = null;
    target.clTitleRoot = null;
    target.ivHomeMenu = null;
    target.ivHomeNews = null;
    target.ll_empty = null;
    target.tv_refresh_new = null;
  }
}
