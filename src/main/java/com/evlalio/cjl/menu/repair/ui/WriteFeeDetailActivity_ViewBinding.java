/*
 * Binds sixteen views of a WriteFeeDetailActivity layout to the activity's fields and later clears
 * them. The views form three fee sections (project, parts and other fee), each with a fee text, an
 * arrow image, an expand text, a RecyclerView and an ExpandableLayout, followed by a finish
 * button. A constructor performs every lookup at once, and unbind undoes them exactly once.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class WriteFeeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value marks that the bindings have already
     * been cleared.
     */
    private WriteFeeDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set before this runs, or the required lookups will fail.
     */
    @UiThread
    public WriteFeeDetailActivity_ViewBinding(WriteFeeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Searches source for each id. Each lookup requires a view with that id and type and throws
     * otherwise; the quoted field name only labels the error message.
     */
    @UiThread
    public WriteFeeDetailActivity_ViewBinding(WriteFeeDetailActivity target, View source) {
        this.target = target;

        target.tvRepairProjectFee = Utils.findRequiredViewAsType(source, R.id.tv_repair_project_fee, "field 'tvRepairProjectFee'", TextView.class);
        target.ivProjectArrow = Utils.findRequiredViewAsType(source, R.id.iv_project_arrow, "field 'ivProjectArrow'", ImageView.class);
        target.tvProjectExpandable = Utils.findRequiredViewAsType(source, R.id.tv_project_expandable, "field 'tvProjectExpandable'", TextView.class);
        target.rvRepairProject = Utils.findRequiredViewAsType(source, R.id.rv_repair_project, "field 'rvRepairProject'", RecyclerView.class);
        // The three ExpandableLayout fields come from the cachapa expandablelayout library, not
        // from the Android framework.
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
        target.btFinishWriteRepairCar = Utils.findRequiredViewAsType(source, R.id.bt_finish_write_repair_car, "field 'btFinishWriteRepairCar'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteFeeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind fail fast at the check
        // above.
        this.target = null;

        // Nulling each field stops the activity from keeping references to views from the
        // torn-down layout.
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
        target.btFinishWriteRepairCar = null;
    }
}
