/*
 * Butter Knife view binding for RepairOrderDetailActivity. It finds twenty-four views by id under
 * a root view, assigns them to the activity's fields, and sets them all back to null in unbind.
 * The views form a header, a description block, and three fee sections that each use the same
 * five-view pattern.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.app.config.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class RepairOrderDetailActivity_ViewBinding implements Unbinder {
    private RepairOrderDetailActivity target;

    @UiThread
    public RepairOrderDetailActivity_ViewBinding(RepairOrderDetailActivity target) {
        // The one-argument form searches the activity window's decor view, so it needs the content
        // view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepairOrderDetailActivity_ViewBinding(RepairOrderDetailActivity target, View source) {
        this.target = target;

        // These first five views form the header. rivHeadPic and rivOrderState are typed as
        // RoundedImageView, so the layout must declare that class for those ids or the lookup
        // throws.
        target.rivHeadPic = Utils.findRequiredViewAsType(source, R.id.riv_headPic, "field 'rivHeadPic'", RoundedImageView.class);
        target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
        target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
        target.rivOrderState = Utils.findRequiredViewAsType(source, R.id.riv_order_state, "field 'rivOrderState'", RoundedImageView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        // Project, counselor, description image and description text. Each lookup throws on a
        // missing id or wrong view type, with the field name in the message.
        target.tvRepairProject = Utils.findRequiredViewAsType(source, R.id.tv_repair_project, "field 'tvRepairProject'", TextView.class);
        target.tvRepairCounselor = Utils.findRequiredViewAsType(source, R.id.tv_repair_counselor, "field 'tvRepairCounselor'", TextView.class);
        target.ivRepairDescPic = Utils.findRequiredViewAsType(source, R.id.iv_repair_descPic, "field 'ivRepairDescPic'", ImageView.class);
        target.tvRepairDesc = Utils.findRequiredViewAsType(source, R.id.tv_repair_desc, "field 'tvRepairDesc'", TextView.class);
        // Project fee section: a fee TextView, an arrow ImageView, an expand TextView, a
        // RecyclerView and an ExpandableLayout. The parts and other-fee sections below repeat the
        // same five kinds of view in the same order.
        target.tvRepairProjectFee = Utils.findRequiredViewAsType(source, R.id.tv_repair_project_fee, "field 'tvRepairProjectFee'", TextView.class);
        target.ivProjectArrow = Utils.findRequiredViewAsType(source, R.id.iv_project_arrow, "field 'ivProjectArrow'", ImageView.class);
        target.tvProjectExpandable = Utils.findRequiredViewAsType(source, R.id.tv_project_expandable, "field 'tvProjectExpandable'", TextView.class);
        target.rvRepairProject = Utils.findRequiredViewAsType(source, R.id.rv_repair_project, "field 'rvRepairProject'", RecyclerView.class);
        target.elRepairProject = Utils.findRequiredViewAsType(source, R.id.el_repair_project, "field 'elRepairProject'", ExpandableLayout.class);
        // Parts fee section, with the same shape and order as the project section.
        target.tvRepairPartsFee = Utils.findRequiredViewAsType(source, R.id.tv_repair_parts_fee, "field 'tvRepairPartsFee'", TextView.class);
        target.ivPartsArrow = Utils.findRequiredViewAsType(source, R.id.iv_parts_arrow, "field 'ivPartsArrow'", ImageView.class);
        target.tvPartsExpandable = Utils.findRequiredViewAsType(source, R.id.tv_parts_expandable, "field 'tvPartsExpandable'", TextView.class);
        target.rvRepairParts = Utils.findRequiredViewAsType(source, R.id.rv_repair_parts, "field 'rvRepairParts'", RecyclerView.class);
        target.elRepairParts = Utils.findRequiredViewAsType(source, R.id.el_repair_parts, "field 'elRepairParts'", ExpandableLayout.class);
        // Other fee section, with the same five-view shape again.
        target.tvRepairOtherFee = Utils.findRequiredViewAsType(source, R.id.tv_repair_other_fee, "field 'tvRepairOtherFee'", TextView.class);
        target.ivOtherFeeArrow = Utils.findRequiredViewAsType(source, R.id.iv_other_fee_arrow, "field 'ivOtherFeeArrow'", ImageView.class);
        target.tvOtherFeeExpandable = Utils.findRequiredViewAsType(source, R.id.tv_other_fee_expandable, "field 'tvOtherFeeExpandable'", TextView.class);
        target.rvRepairOtherFee = Utils.findRequiredViewAsType(source, R.id.rv_repair_other_fee, "field 'rvRepairOtherFee'", RecyclerView.class);
        target.elRepairOtherFee = Utils.findRequiredViewAsType(source, R.id.el_repair_other_fee, "field 'elRepairOtherFee'", ExpandableLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local so the binding can drop its own reference before the activity's
        // fields are cleared.
        RepairOrderDetailActivity target = this.target;
        // A second unbind throws rather than clearing an activity it no longer holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here; a field added there must also be
        // added here.
        target.rivHeadPic = null;
        target.tvPlate = null;
        target.tvOwnerName = null;
        target.rivOrderState = null;
        target.tvOrderTime = null;
        target.tvRepairProject = null;
        target.tvRepairCounselor = null;
        target.ivRepairDescPic = null;
        target.tvRepairDesc = null;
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
