/*
 * Lists car series by name: convert casts each item to CarSeriesSelectModel.ListBean, and
 * bindCarSeriesItem writes its series name into tv_item_name.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.menu.repair.model.CarSeriesSelectModel;

import java.util.List;

public class CarSeriesSelectAdapter extends BaseQuickAdapter {

    public CarSeriesSelectAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CarSeriesSelectModel.ListBean carSeriesSelect = (CarSeriesSelectModel.ListBean) item;
        bindCarSeriesItem(helper, carSeriesSelect);
    }

    /**
     * Because this method is protected, a subclass can change what the row shows while convert
     * still does the cast.
     */
    protected void bindCarSeriesItem(BaseViewHolder helper, CarSeriesSelectModel.ListBean carSeriesSelect) {
        helper.setText(R.id.tv_item_name, carSeriesSelect.getCarSeriesName());
    }
}
