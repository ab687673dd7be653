/*
 * Binds the part lines of a repair order: part name, price and quantity, with plus and minus
 * icons. The icons, the price and the name are all registered for child clicks. The editable flag
 * starts true. When it is false, bindPart hides the plus and minus icons, switches the texts to
 * the normal menu colour and swaps the count background.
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
 * 维修工单的配件费用
 */
public class RepairPartsAdapter extends BaseQuickAdapter<RepairOrderDetailModel.DataBean.ServicePartsBean, BaseViewHolder> {

    /**
     * Read on every bind, so a change reaches visible rows only after they are rebound.
     */
    private boolean editable = true;//可以编辑

    public RepairPartsAdapter(int layoutResId, @Nullable List<RepairOrderDetailModel.DataBean.ServicePartsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holde, RepairOrderDetailModel.DataBean.ServicePartsBean bean) {
        bindPart(holde, bean);
    }

    /**
     * Stores the flag without notifying the adapter.
     */
    public void setEditEnable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditEnable() {
        return editable;
    }

    protected void bindPart(BaseViewHolder holder, RepairOrderDetailModel.DataBean.ServicePartsBean servicePartsBean) {
        // The four click registrations happen regardless of the editable flag.
        holder.addOnClickListener(R.id.iv_count_add);
        holder.addOnClickListener(R.id.iv_count_reduce);
        holder.addOnClickListener(R.id.tv_total_fee);
        holder.addOnClickListener(R.id.tv_item_name);

        holder.setText(R.id.tv_item_name, servicePartsBean.getPartName());
        // The price is formatted by NumberUtils.doubleToString.
        holder.setText(R.id.tv_total_fee, NumberUtils.doubleToString(servicePartsBean.getPrice()));
        // The quantity is concatenated with an empty string to make text, so 3 shows as "3".
        holder.setText(R.id.tv_count, servicePartsBean.getNum() + "");
        if (!editable) {
            // BaseViewHolder.setVisible(false) makes the icons invisible, so they keep their space
            // in the row.
            holder.setVisible(R.id.iv_count_add, false);
            holder.setVisible(R.id.iv_count_reduce, false);
            holder.setTextColor(R.id.tv_item_name, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
            holder.setTextColor(R.id.tv_total_fee, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
            holder.setTextColor(R.id.tv_count, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
            // The read-only background for the count replaces the layout's own background; the
            // editable case never sets one.
            holder.setBackgroundRes(R.id.tv_count, R.drawable.parts_count_unedit_bg);
        }
    }
}
