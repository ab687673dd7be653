/*
 * Binds the other-charge lines of a repair order, each with an item name and an amount formatted
 * by NumberUtils. Both views are registered for child clicks, so taps on them reach the adapter's
 * item-child click listener. The editable flag starts true. When it is false, bindCharge switches
 * both texts to the normal menu colour.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.menu.repair.model.RepairOrderDetailModel;
import com.evlalio.cjl.util.NumberUtils;

import java.util.List;

/**
 * 维修工单的其他费用
 */
public class RepairOtherChargesAdapter extends BaseQuickAdapter<RepairOrderDetailModel.DataBean.ServiceOtherChargesBean, BaseViewHolder> {

    /**
     * Read in bindCharge for every row, so a change applies only to rows bound after it.
     */
    private boolean editable = true;//可以编辑

    public RepairOtherChargesAdapter(int layoutResId, @Nullable List<RepairOrderDetailModel.DataBean.ServiceOtherChargesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holde, RepairOrderDetailModel.DataBean.ServiceOtherChargesBean serviceOtherChargesBean) {
        bindCharge(holde, serviceOtherChargesBean);
    }

    /**
     * Stores the flag without refreshing the list.
     */
    public void setEditEnable(boolean editable) {
        this.editable = editable;
    }

    /**
     * The click registrations in bindCharge are made whatever the flag says, so callers can use
     * this getter to decide how to treat a tap.
     */
    public boolean isEditEnable() {
        return editable;
    }

    protected void bindCharge(BaseViewHolder holder, RepairOrderDetailModel.DataBean.ServiceOtherChargesBean serviceOtherChargesBean) {
        holder.addOnClickListener(R.id.tv_total_fee);
        holder.addOnClickListener(R.id.tv_item_name);

        holder.setText(R.id.tv_item_name, serviceOtherChargesBean.getCostItemName());
        // The amount is turned into display text by NumberUtils.doubleToString.
        holder.setText(R.id.tv_total_fee, NumberUtils.doubleToString(serviceOtherChargesBean.getAmt()));
        // Only the read-only case sets text colours; the editable case leaves the views' colours
        // as they are.
        if (!editable) {
            holder.setTextColor(R.id.tv_item_name, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
            holder.setTextColor(R.id.tv_total_fee, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));

        }
    }
}
