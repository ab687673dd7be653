/*
 * Shows part lines in the fee-detail list: part name, price formatted by NumberUtils and quantity,
 * each with a delete icon registered for child clicks. There is no edit flag, so every row is
 * bound the same way.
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
 * 维修工单的配件费用管理
 */
public class RepairPartsFeeDetailAdapter extends BaseQuickAdapter<RepairOrderDetailModel.DataBean.ServicePartsBean, BaseViewHolder> {


    public RepairPartsFeeDetailAdapter(int layoutResId, @Nullable List<RepairOrderDetailModel.DataBean.ServicePartsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holde, RepairOrderDetailModel.DataBean.ServicePartsBean servicePartsBean) {
        bindPartFee(holde, servicePartsBean);
    }

    protected void bindPartFee(BaseViewHolder holder, RepairOrderDetailModel.DataBean.ServicePartsBean servicePartsBean) {
        // A tap on the delete icon reaches the item-child click listener with the row position;
        // this adapter does not remove the item itself.
        holder.addOnClickListener(R.id.iv_delete);

        holder.setText(R.id.tv_item_name, servicePartsBean.getPartName());
        holder.setText(R.id.tv_fee, NumberUtils.doubleToString(servicePartsBean.getPrice()));
        // The quantity becomes text by concatenation with an empty string.
        holder.setText(R.id.tv_num, servicePartsBean.getNum() + "");
    }
}
