/*
 * Connects FeeDetailActivity's fifteen view fields to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Each lookup is required, so a missing id or a view of the wrong type fails during
 * construction rather than later when the field is used.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * FeeDetailActivity-费用明细(维修结算) butterKnife
 */

public class FeeDetailActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity until unbind; a null value marks the bindings as already cleared.
     */
    private FeeDetailActivity target;

    @UiThread
    public FeeDetailActivity_ViewBinding(FeeDetailActivity target) {
        // The decor view is the top of the activity's window, so every id in the content layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeeDetailActivity_ViewBinding(FeeDetailActivity target, View source) {
        this.target = target;
        // Utils.findRequiredViewAsType throws if the id is absent or the view is not of the given
        // class; the quoted field text is used in that error message.
        target.tvRepairProjectFee = Utils.findRequiredViewAsType(source, R.id.tv_repair_project_fee, "field 'tvRepairProjectFee'", TextView.class);
        target.ivProjectArrow = Utils.findRequiredViewAsType(source, R.id.iv_project_arrow, "field 'ivProjectArrow'", ImageView.class);
        target.tvProjectExpandable = Utils.findRequiredViewAsType(source, R.id.tv_project_expandable, "field 'tvProjectExpandable'", TextView.class);
        target.rvRepairProject = Utils.findRequiredViewAsType(source, R.id.rv_repair_project, "field 'rvRepairProject'", RecyclerView.class);
        target.elRepairProject = Utils.findRequiredViewAsType(source, R.id.el_repair_project, "field 'elRepairProject'", ExpandableLayout.class);
        target.tvRepairPartsFee = Utils.findRequiredViewAsType(source, R.id.tv_repair_parts_fee, "field 'tvRepairPartsFee'", TextView.class);
        target.ivPartsArrow = Utils.findRequiredViewAsType(source, R.id.iv_parts_arrow, "field 'ivPartsArrow'", ImageView.class);
        target.tvPartsExpandable = Utils.findRequiredViewAsType(source, R.id.tv_parts_expandable, "field 'tvPartsExpandable'", TextView.class);
        target.rvRepairParts = Utils.findRequiredViewAsType(source, R.id.rv_repair_parts, "field 'rvRepairParts'", RecyclerView.class);
        target.elRepairParts = Utils.findRequiredViewAsType(source, R.id.el_repair_parts, "field 'elRepairParts'", ExpandableLayout.class);
        target.tvRepairOtherFee = Utils.findRequiredViewAsType(source, R.id.tv_repair_other_fee, "field 'tvRepairOtherFee'", TextView.class);
        target.ivOtherFeeArrow = Utils.findRequiredViewAsType(source, R.id.iv_other_fee_arrow, "field 'ivOtherFeeArrow'", ImageView.class);
        target.tvOtherFeeExpandable = Utils.findRequiredViewAsType(source, R.id.tv_other_fee_expandable, "field 'tvOtherFeeExpandable'", TextView.class);
        target.rvRepairOtherFee = Utils.findRequiredViewAsType(source, R.id.rv_repair_other_fee, "field 'rvRepairOtherFee'", RecyclerView.class);
        target.elRepairOtherFee = Utils.findRequiredViewAsType(source, R.id.el_repair_other_fee, "field 'elRepairOtherFee'", ExpandableLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeeDetailActivity target = this.target;
        // A second unbind call fails here, because the first call sets target to null before it
        // clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity's view fields are null; its arrow-animation methods
        // check for this and return without animating.
        target.tvRepairProjectFee = null;
        target.ivProjectArrow = null;
        target.tvProjectExpandable = null;
        target.rvRepairProject = null;
        target.elRepairProject = null;
        target.tvRepairPartsFee = null;
        target.ivPartsArrow = null;
        target.tvPartsExpandable = null;
        target.rvRepairParts = null;
        target.elRepairParts = null;
        target.tvRepairOtherFee = null;
        target.ivOtherFeeArrow = null;
        target.tvOtherFeeExpandable = null;
        target.rvRepairOtherFee = null;
        target.elRepairOtherFee = null;
    }
}
