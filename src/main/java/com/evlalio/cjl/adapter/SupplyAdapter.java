/*
 * Lists suppliers by name. BaseQuickAdapter inflates the layout id given to the constructor and
 * calls convert for each row, which forwards to bindSupply. That protected method only writes the
 * supplier name into tv_menu and can be overridden to bind more.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.account.bean.SupplyBean;

import java.util.List;

public class SupplyAdapter extends BaseQuickAdapter<SupplyBean.DataBean,BaseViewHolder> {

    public SupplyAdapter(int layoutResId, @Nullable List<SupplyBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyBean.DataBean item) {
        bindSupply(helper,item);
    }

    protected void bindSupply(BaseViewHolder holder, SupplyBean.DataBean item){
        holder.setText(R.id.tv_menu, item.getSupplierName());
    }
}
