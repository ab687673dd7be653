/*
 * Lists repair type names using BaseQuickAdapter, which inflates the layout id given to the
 * constructor and calls convert for each row. convert forwards to bindRepairType, which only
 * writes the name into tv_type_name; being protected, that method can be overridden to bind more.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.menu.repair.model.RepairTypeModel;

import java.util.List;

public class RepairTypeSelectAdapter extends BaseQuickAdapter<RepairTypeModel.ListBean,BaseViewHolder> {


    public RepairTypeSelectAdapter(int layoutResId, @Nullable List<RepairTypeModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairTypeModel.ListBean item) {
        bindRepairType(helper,item);
    }

    protected void bindRepairType(BaseViewHolder holder, RepairTypeModel.ListBean item){
        holder.setText(R.id.tv_type_name,item.getName());
    }
}
