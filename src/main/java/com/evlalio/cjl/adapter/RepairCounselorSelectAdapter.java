/*
 * Lists repair counselors for selection, putting each counselor's name into tv_type_name. convert
 * forwards each bound item to bindCounselor, and the adapter registers no click listeners of its
 * own.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.menu.repair.model.RepairCounselorModel;

import java.util.List;

/**
 * 维修接待员选择
 */
public class RepairCounselorSelectAdapter extends BaseQuickAdapter<RepairCounselorModel.DataBean, BaseViewHolder> {

    public RepairCounselorSelectAdapter(int layoutResId, @Nullable List<RepairCounselorModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RepairCounselorModel.DataBean item) {
        bindCounselor(holder, item);
    }

    protected void bindCounselor(BaseViewHolder holder, RepairCounselorModel.DataBean dataBean) {
        // Writes to the same view id that ReduceTypeAdapter uses, with the name shown as returned.
        holder.setText(R.id.tv_type_name, dataBean.getName());
    }
}
