/*
 * Adapter for complaint detail rows: convert casts each item to ComplainDetailModel.ListBean and
 * passes it to bindComplainDetailItem. That method sets no views, so each row shows its layout as
 * inflated.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.cjl.menu.workboard.model.ComplainDetailModel;

import java.util.List;

public class ComplainDetailAdapter extends BaseQuickAdapter {

    public ComplainDetailAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast still runs for every row, so a list of another type fails with
        // ClassCastException even though nothing is bound.
        ComplainDetailModel.ListBean complainDetailModel = (ComplainDetailModel.ListBean) item;
        bindComplainDetailItem(helper,complainDetailModel);
    }

    protected void bindComplainDetailItem(BaseViewHolder helper,ComplainDetailModel.ListBean complainDetailModel) {

    }


}
