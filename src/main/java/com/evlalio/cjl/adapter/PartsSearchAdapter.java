/*
 * Lists parts found by a search, one row each with the part name and a store icon chosen from its
 * store id; convert casts each item to RepairPartsModel.DataBean and delegates to
 * renderPartsSearch.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.menu.repair.model.RepairPartsModel;

import java.util.List;

public class PartsSearchAdapter extends BaseQuickAdapter {
    public PartsSearchAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RepairPartsModel.DataBean partsSearchModel = (RepairPartsModel.DataBean) item;

        renderPartsSearch(helper, partsSearchModel);
    }

    protected void renderPartsSearch(BaseViewHolder helper, RepairPartsModel.DataBean partsSearchModel) {
        helper.setText(R.id.tv_item_name, partsSearchModel.getPartName());

        int storeId = partsSearchModel.getStoreId();
        // The icon is made visible on every bind, so a recycled row always shows it.
        helper.setVisible(R.id.iv_store_flag, true);
        // Only a store id of exactly 1 gets the default-store icon; 0, 2 or any other value gets
        // the other-store icon.
        if (1 == storeId) {
            helper.setImageResource(R.id.iv_store_flag, R.drawable.icon_default_store);
        } else {
            helper.setImageResource(R.id.iv_store_flag, R.drawable.icon_other_store);

        }
    }

}
