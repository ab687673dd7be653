/*
 * Lists the parts on a repair order: convert casts each item to
 * RepairOrderDetailModel.DataBean.ServicePartsBean, and bindRepairPartItem shows the part name,
 * price and quantity.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.menu.repair.model.RepairOrderDetailModel;
import com.evlalio.cjl.util.NumberUtils;

import java.util.List;

public class FeeRepairPartsAdapter extends BaseQuickAdapter {

    public FeeRepairPartsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RepairOrderDetailModel.DataBean.ServicePartsBean partsBean =
                (RepairOrderDetailModel.DataBean.ServicePartsBean) item;
        bindRepairPartItem(helper, partsBean);
    }

    protected void bindRepairPartItem(BaseViewHolder helper, RepairOrderDetailModel.DataBean.ServicePartsBean partsBean) {
        helper.setText(R.id.tv_item_name, partsBean.getPartName());
        // tv_total_fee shows the part's price as given, not the price multiplied by the quantity.
        helper.setText(R.id.tv_total_fee, NumberUtils.doubleToString(partsBean.getPrice()));
        // Appending an empty string turns the count into text; an int passed straight to setText
        // would be taken as a string resource id.
        helper.setText(R.id.tv_count, partsBean.getNum() + "");
    }
}
