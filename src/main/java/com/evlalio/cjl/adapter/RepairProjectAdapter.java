/*
 * Binds the service items of a repair order: item name, worker name and amount. Four views are
 * registered for child clicks. The editable flag starts true. When it is false, bindProject hides
 * the delete icon and switches the name and amount texts to the normal menu colour.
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
 * 维修工单的项目费用
 */
public class RepairProjectAdapter extends BaseQuickAdapter<RepairOrderDetailModel.DataBean.ServiceItemsBean, BaseViewHolder> {

    private boolean editable = true;//可以编辑

    public RepairProjectAdapter(int layoutResId, @Nullable List<RepairOrderDetailModel.DataBean.ServiceItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holde, RepairOrderDetailModel.DataBean.ServiceItemsBean serviceItemsBean) {
        bindProject(holde, serviceItemsBean);
    }

    /**
     * Stores the flag without refreshing, so it applies to rows bound afterwards.
     */
    public void setEditEnable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditEnable() {
        return editable;
    }

    /**
     * These registrations happen even in read-only mode, so name, worker and amount taps still
     * reach the child click listener.
     */
    protected void bindProject(BaseViewHolder holder, RepairOrderDetailModel.DataBean.ServiceItemsBean serviceItemsBean) {
        holder.addOnClickListener(R.id.tv_total_fee);
        holder.addOnClickListener(R.id.iv_delete);
        holder.addOnClickListener(R.id.tv_item_name);
        holder.addOnClickListener(R.id.tv_master_name);

        holder.setText(R.id.tv_item_name, serviceItemsBean.getItemName());
        holder.setText(R.id.tv_master_name, serviceItemsBean.getWorkerName());
        // The amount is formatted by NumberUtils.doubleToString.
        holder.setText(R.id.tv_total_fee, NumberUtils.doubleToString(serviceItemsBean.getAmt()));
        // In read-only mode the worker name keeps its colour; only the item name and amount are
        // recoloured.
        if (!editable) {
            holder.setVisible(R.id.iv_delete, false);
            holder.setTextColor(R.id.tv_item_name, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
            holder.setTextColor(R.id.tv_total_fee, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
        }
    }
}
