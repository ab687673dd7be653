/*
 * Lists invoice types by name: convert casts each item to InvoiceTypeModel.DataBean, and
 * bindInvoiceTypeItem writes its name into tv_type_name.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.menu.repair.model.InvoiceTypeModel;

import java.util.List;

public class InvoiceTypeSelectAdapter extends BaseQuickAdapter {

    public InvoiceTypeSelectAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        InvoiceTypeModel.DataBean dataBean =
                (InvoiceTypeModel.DataBean) item;
        bindInvoiceTypeItem(helper, dataBean);
    }

    protected void bindInvoiceTypeItem(BaseViewHolder helper,
                                       InvoiceTypeModel.DataBean dataBean) {
        // This uses the same tv_type_name id as the closing and common type adapters, but applies
        // no click registration or check styling.
        helper.setText(R.id.tv_type_name, dataBean.getName());
    }



}
