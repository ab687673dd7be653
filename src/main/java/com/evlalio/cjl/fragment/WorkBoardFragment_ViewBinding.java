/*
 * Connects WorkBoardFragment's @BindView fields to its layout. The constructor finds each required
 * view by id in the source view, checks its class and assigns it to the matching fragment field,
 * and unbind releases them. One instance serves one binding: ButterKnife.bind creates it, and the
 * fragment's onDestroyView undoes it.
 */
package com.evlalio.cjl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.app.config.R;
import com.youth.banner.Banner;

public class WorkBoardFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private WorkBoardFragment target;

  @UiThread
  public WorkBoardFragment_ViewBinding(WorkBoardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another class; the quoted field name is used in that message.
    target.tvSendOrder = Utils.findRequiredViewAsType(source, R.id.tvSendOrder, "field 'tvSendOrder'", TextView.class);
    target.tvApponit = Utils.findRequiredViewAsType(source, R.id.tvApponit, "field 'tvApponit'", TextView.class);
    target.tvComplain = Utils.findRequiredViewAsType(source, R.id.tvComplain, "field 'tvComplain'", TextView.class);
    target.tvWorkJobCount = Utils.findRequiredViewAsType(source, R.id.red_workjob, "field 'tvWorkJobCount'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.red_order, "field 'tvOrderCount'", TextView.class);
    target.tvComplainCount = Utils.findRequiredViewAsType(source, R.id.red_complain, "field 'tvComplainCount'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.lineChart_turnover = Utils.findRequiredViewAsType(source, R.id.lineChart_turnover, "field 'lineChart_turnover'", LineChart.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'tvDate'", TextView.class);
    target.tvPayCountDate = Utils.findRequiredViewAsType(source, R.id.date_turnover, "field 'tvPayCountDate'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.cl_pick_car = Utils.findRequiredViewAsType(source, R.id.cl_pick_car, "field 'cl_pick_car'", ConstraintLayout.class);
    target.cl_turnover = Utils.findRequiredViewAsType(source, R.id.cl_turnover, "field 'cl_turnover'", ConstraintLayout.class);
    target.ivHomeMenu = Utils.findRequiredViewAsType(source, R.id.iv_home_menu, "field 'ivHomeMenu'", ImageView.class);
    target.ivHomeNews = Utils.findRequiredViewAsType(source, R.id.iv_home_news, "field 'ivHomeNews'", ImageView.class);
    target.bnWorkboard = Utils.findRequiredViewAsType(source, R.id.bn_workboard, "field 'bnWorkboard'", Banner.class);
    target.pickCar = Utils.findRequiredViewAsType(source, R.id.pick_car, "field 'pickCar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkBoardFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the destroyed view hierarchy, so those
    // views can be garbage collected while the fragment instance lives on.
    target.tvSendOrder = null;
    target.tvApponit = null;
    target.tvComplain = null;
    target.tvWorkJobCount = null;
    target.tvOrderCount = null;
    target.tvComplainCount = null;
    target.lineChart = null;
    target.lineChart_turnover = null;
    target.tvDate = null;
    target.tvPayCountDate = null;
    target.refreshLayout = null;
    target.cl_pick_car = null;
    target.cl_turnover = null;
    target.ivHomeMenu = null;
    target.ivHomeNews = null;
    target.bnWorkboard = null;
    target.pickCar = null;
  }
}
