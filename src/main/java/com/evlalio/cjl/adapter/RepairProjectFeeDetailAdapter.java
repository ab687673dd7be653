/*
 * Shows service items in the fee-detail list: worker name, amount and item name, with a delete
 * icon registered for child clicks. convert forwards each item to bindProjectFee, which applies no
 * edit or highlight rules.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.menu.repair.model.RepairOrderDetailModel;
import com.evlalio.cjl.util.NumberUtils;

import java.util.List;

/**
 * 维修工单的工项费用管理
 */
public class RepairProjectFeeDetailAdapter extends BaseQuickAdapter<RepairOrderDetailModel.DataBean.ServiceItemsBean, BaseViewHolder> {
    /**
     * Starts as an empty string and is replaced only through setWhoRepairName or by direct
     * assignment, since the field is public.
     */
    public String whoRepairName = "";

    public RepairProjectFeeDetailAdapter(int layoutResId, @Nullable List<RepairOrderDetailModel.DataBean.ServiceItemsBean> data) {
        super(layoutResId, data);
    }

    public void setWhoRepairName(String whoRepairName) {
        this.whoRepairName = whoRepairName;
    }

    @Override
    protected void convert(BaseViewHolder holde, RepairOrderDetailModel.DataBean.ServiceItemsBean serviceItemsBean) {
        bindProjectFee(holde, serviceItemsBean);
    }

    protected void bindProjectFee(BaseViewHolder holder, RepairOrderDetailModel.DataBean.ServiceItemsBean serviceItemsBean) {
        holder.addOnClickListener(R.id.iv_delete);

        // The worker name shown in tv_who_repair comes from each item itself.
        holder.setText(R.id.tv_who_repair, serviceItemsBean.getWorkerName());
        // The amount is formatted by NumberUtils.doubleToString, as in RepairProjectAdapter.
        holder.setText(R.id.tv_fee, NumberUtils.doubleToString(serviceItemsBean.getAmt()));
        holder.setText(R.id.tv_item_name, serviceItemsBean.getItemName());
    }
}
