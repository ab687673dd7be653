/*
 * Lists service items on a repair order: convert casts each item to
 * RepairOrderDetailModel.DataBean.ServiceItemsBean, and bindRepairProjectItem shows the item name
 * and amount.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.menu.repair.model.RepairOrderDetailModel;
import com.evlalio.cjl.util.NumberUtils;

import java.util.List;

public class FeeRepairProjectAdapter extends BaseQuickAdapter {

    public FeeRepairProjectAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RepairOrderDetailModel.DataBean.ServiceItemsBean serviceItemsBean =
                (RepairOrderDetailModel.DataBean.ServiceItemsBean) item;
        bindRepairProjectItem(helper, serviceItemsBean);
    }

    protected void bindRepairProjectItem(BaseViewHolder helper, RepairOrderDetailModel.DataBean.ServiceItemsBean serviceItemsBean) {
        helper.setText(R.id.tv_item_name, serviceItemsBean.getItemName());
        // This uses the same tv_item_name and tv_total_fee ids and the same
        // NumberUtils.doubleToString helper as the other fee adapters, so they can share one row
        // layout.
        helper.setText(R.id.tv_total_fee, NumberUtils.doubleToString(serviceItemsBean.getAmt()));
    }
}
