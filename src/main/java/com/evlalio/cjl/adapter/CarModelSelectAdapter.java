/*
 * Lists car models by name: convert casts each item to CarModelSelectModel.ListBean, and
 * bindCarModelItem writes its model name into tv_item_name.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.menu.repair.model.CarModelSelectModel;

import java.util.List;

public class CarModelSelectAdapter extends BaseQuickAdapter {

    public CarModelSelectAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw BaseQuickAdapter accepts any list, so an item of another type fails here with
        // ClassCastException.
        CarModelSelectModel.ListBean modelSelect = (CarModelSelectModel.ListBean) item;
        bindCarModelItem(helper, modelSelect);
    }

    protected void bindCarModelItem(BaseViewHolder helper, CarModelSelectModel.ListBean modelSelect) {
        helper.setText(R.id.tv_item_name, modelSelect.getCarModelName());
    }
}
