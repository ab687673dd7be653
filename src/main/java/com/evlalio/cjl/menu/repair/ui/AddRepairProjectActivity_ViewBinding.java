/*
 * Binds the views of the AddRepairProjectActivity layout to that activity's fields, and clears
 * them again on unbind. Each view is looked up by id under a root view and checked against the
 * field's declared type before it is assigned. unbind nulls the same nine fields and may run only
 * once per binding.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.robinhood.ticker.TickerView;
import com.app.config.R;

public class AddRepairProjectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards means the bindings are already cleared.
   */
  private AddRepairProjectActivity target;

  @UiThread
  public AddRepairProjectActivity_ViewBinding(AddRepairProjectActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRepairProjectActivity_ViewBinding(AddRepairProjectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.etSearchContext = Utils.findRequiredViewAsType(source, R.id.et_search_context, "field 'etSearchContext'", EditText.class);
    target.rvProjectCategory = Utils.findRequiredViewAsType(source, R.id.rv_project_category, "field 'rvProjectCategory'", RecyclerView.class);
    target.rvProjectDetail = Utils.findRequiredViewAsType(source, R.id.rv_project_detail, "field 'rvProjectDetail'", RecyclerView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TickerView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.ivUpArrow = Utils.findRequiredViewAsType(source, R.id.iv_up_arrow, "field 'ivUpArrow'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // The field name and the id differ here: tvRedCount is bound to R.id.red_project.
    target.tvRedCount = Utils.findRequiredViewAsType(source, R.id.red_project, "field 'tvRedCount'", TextView.class);
    target.clSearchRoot = Utils.findRequiredViewAsType(source, R.id.cl_search_root, "field 'clSearchRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRepairProjectActivity target = this.target;
    // A second call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchContext = null;
    target.rvProjectCategory = null;
    target.rvProjectDetail = null;
    target.tvTotalFee = null;
    target.tvFinish = null;
    target.ivUpArrow = null;
    target.ivSearch = null;
    target.tvRedCount = null;
    target.clSearchRoot = null;
  }
}
