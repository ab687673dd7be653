/*
 * Lists other charges on a repair order: convert casts each item to
 * RepairOrderDetailModel.DataBean.ServiceOtherChargesBean, and bindOtherChargeItem shows its cost
 * item name and amount.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.menu.repair.model.RepairOrderDetailModel;
import com.evlalio.cjl.util.NumberUtils;

import java.util.List;

public class FeeRepairOtherChargesAdapter extends BaseQuickAdapter {

    public FeeRepairOtherChargesAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RepairOrderDetailModel.DataBean.ServiceOtherChargesBean otherChargesBean =
                (RepairOrderDetailModel.DataBean.ServiceOtherChargesBean) item;
        bindOtherChargeItem(helper, otherChargesBean);
    }

    protected void bindOtherChargeItem(BaseViewHolder helper, RepairOrderDetailModel.DataBean.ServiceOtherChargesBean otherChargesBean) {
        helper.setText(R.id.tv_item_name, otherChargesBean.getCostItemName());
        // The amount goes through NumberUtils.doubleToString, the same helper the parts and
        // project fee adapters use, so all three fee lists share one number format.
        helper.setText(R.id.tv_total_fee, NumberUtils.doubleToString(otherChargesBean.getAmt()));
    }
}
