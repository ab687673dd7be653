/*
 * Looks up sixteen views of AddRepairPartsActivity by resource id under a root view, stores them
 * in the activity's fields, and nulls the same fields in unbind. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set. Every
 * lookup is required: a missing id or a view of another class fails at bind time, with the quoted
 * field name in the message.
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

public class AddRepairPartsActivity_ViewBinding implements Unbinder {
    private AddRepairPartsActivity target;

    @UiThread
    public AddRepairPartsActivity_ViewBinding(AddRepairPartsActivity target) {
        // Delegates with the decor view, so the lookups search the whole window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddRepairPartsActivity_ViewBinding(AddRepairPartsActivity target, View source) {
        this.target = target;

        target.etSearchContext = Utils.findRequiredViewAsType(source, R.id.et_search_context, "field 'etSearchContext'", EditText.class);
        target.rvProjectCategory = Utils.findRequiredViewAsType(source, R.id.rv_project_category, "field 'rvProjectCategory'", RecyclerView.class);
        target.rvProjectDetail = Utils.findRequiredViewAsType(source, R.id.rv_project_detail, "field 'rvProjectDetail'", RecyclerView.class);
        // The total fee is held in a TickerView from the Robinhood ticker library, not a plain
        // TextView.
        target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TickerView.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        target.ivUpArrow = Utils.findRequiredViewAsType(source, R.id.iv_up_arrow, "field 'ivUpArrow'", ImageView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.clSearchRoot = Utils.findRequiredViewAsType(source, R.id.cl_search_root, "field 'clSearchRoot'", ConstraintLayout.class);
        // The field name and id differ here: tvRedCount is filled from R.id.red_project.
        target.tvRedCount = Utils.findRequiredViewAsType(source, R.id.red_project, "field 'tvRedCount'", TextView.class);
        target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tvHomeName'", TextView.class);
        target.ivHomeDownArrow = Utils.findRequiredViewAsType(source, R.id.iv_home_down_arrow, "field 'ivHomeDownArrow'", ImageView.class);
        target.clHomeRoot = Utils.findRequiredViewAsType(source, R.id.cl_home_root, "field 'clHomeRoot'", ConstraintLayout.class);
        // findRequiredView is called without a type, so vLine is kept as a plain View.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.clTotalFeeRoot = Utils.findRequiredViewAsType(source, R.id.cl_total_fee_root, "field 'clTotalFeeRoot'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddRepairPartsActivity target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here, so the activity keeps no stale views
        // after unbind. Any field added to the constructor needs a matching line here.
        target.etSearchContext = null;
        target.rvProjectCategory = null;
        target.rvProjectDetail = null;
        target.tvTotalFee = null;
        target.tvFinish = null;
        target.ivUpArrow = null;
        target.ivSearch = null;
        target.clSearchRoot = null;
        target.tvRedCount = null;
        target.iv_left = null;
        target.tv_right = null;
        target.tvHomeName = null;
        target.ivHomeDownArrow = null;
        target.clHomeRoot = null;
        target.vLine = null;
        target.clTotalFeeRoot = null;
    }
}
