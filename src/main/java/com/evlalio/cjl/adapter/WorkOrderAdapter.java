/*
 * Shows work orders: each row gets the licence number, brand, worker name and item name, and
 * reports clicks on its complete button through BaseQuickAdapter's child-click listener. The
 * report time is formatted as yyyy-MM-dd HH:mm:ss in the device's default time zone.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.menu.workboard.model.WorkJobModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class WorkOrderAdapter extends BaseQuickAdapter<WorkJobModel.ListBean, BaseViewHolder> {

    public WorkOrderAdapter(int layoutResId, @Nullable List<WorkJobModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkJobModel.ListBean item) {
        bindWorkOrder(helper, item);
    }

    protected void bindWorkOrder(BaseViewHolder holder, WorkJobModel.ListBean item) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.addOnClickListener(R.id.work_complete);
        holder.setText(R.id.carID, item.getLicense_no());
        holder.setText(R.id.carType, item.getBrand());
        holder.setText(R.id.tvRepair, item.getWorkerName());
        holder.setText(R.id.tvProject, item.getItemName());
        // The report time is read as milliseconds since the epoch. A missing or non-numeric value
        // throws inside the try and is caught, which leaves tvTime unchanged.
        try {
            holder.setText(R.id.tvTime, sdf.format(Long.valueOf(item.getRptTime())));
        } catch (Exception e) {

        }
    }
}
