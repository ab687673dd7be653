/*
 * Lists repair work items matched by a search, showing only each item's name; convert casts the
 * untyped item to RepairProjectModel.DataBean before renderProjectSearch binds it, so the list
 * must contain only that type.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.menu.repair.model.RepairProjectModel;

import java.util.List;

public class ProjectSearchAdapter extends BaseQuickAdapter {
    public ProjectSearchAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RepairProjectModel.DataBean projectSearchModel = (RepairProjectModel.DataBean) item;

        renderProjectSearch(helper, projectSearchModel);
    }

    protected void renderProjectSearch(BaseViewHolder helper, RepairProjectModel.DataBean projectSearchModel) {
        // The name is the only field bound, so the item's other fields do not change the row.
        helper.setText(R.id.tv_item_name, projectSearchModel.getItemName());
    }

}
