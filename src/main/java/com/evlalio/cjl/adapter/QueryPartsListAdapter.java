/*
 * Binds each part-price search result to a list row, writing store name, part info id, sum and
 * amount into four text views. The base adapter calls convert for each row it binds, and convert
 * hands the work to bindPartItem. When the LocalDataModel singleton holds a non-empty search
 * value, the first field that contains it gets the check colour and the other three get the normal
 * menu colour. Fields are checked in the order store name, id, sum, amount.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.menu.query.model.QueryPartDataModel;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;

import java.util.List;

/**
 * 配件价格查询
 */
public class QueryPartsListAdapter extends BaseQuickAdapter<QueryPartDataModel.ListData, BaseViewHolder> {

    /**
     * Passes the row layout id and the starting list, which may be null, straight to the base
     * adapter.
     */
    public QueryPartsListAdapter(int layoutResId, @Nullable List<QueryPartDataModel.ListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holde, QueryPartDataModel.ListData listData) {
        // All row work happens in bindPartItem; convert only forwards the holder and the item.
        bindPartItem(holde, listData);
    }

    protected void bindPartItem(BaseViewHolder holder, QueryPartDataModel.ListData listData) {
        holder.setText(R.id.store_name, listData.getStoreName());
        // The id and the amount go through String.valueOf before display, while the sum is set
        // exactly as getSum returns it.
        holder.setText(R.id.store_id, String.valueOf(listData.getPartInfoId()));
        holder.setText(R.id.sum_total, listData.getSum());
        holder.setText(R.id.amt_price, String.valueOf(listData.getAmt()));
        // The search value is read from the shared LocalDataModel singleton at bind time. Colours
        // are set only here, so a row reflects a new search term only after it is bound again.
        if (!TextUtils.isEmpty(LocalDataModel.getInstance().getSearchValue())) {
            // The checks form an else-if chain, so at most one field is highlighted even when
            // several contain the term. For example, searching "12" with store "A12" and id 125
            // highlights only the store name.
            if (!TextUtils.isEmpty(listData.getStoreName()) && listData.getStoreName().contains(LocalDataModel.getInstance().getSearchValue())) {
                holder.setTextColor(R.id.store_name, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
                holder.setTextColor(R.id.store_id, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
                holder.setTextColor(R.id.sum_total, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
                holder.setTextColor(R.id.amt_price, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
            } else if (!TextUtils.isEmpty(String.valueOf(listData.getPartInfoId())) && String.valueOf(listData.getPartInfoId()).contains(LocalDataModel.getInstance().getSearchValue())) {
                holder.setTextColor(R.id.store_name, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
                holder.setTextColor(R.id.store_id, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
                holder.setTextColor(R.id.sum_total, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
                holder.setTextColor(R.id.amt_price, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
            } else if (!TextUtils.isEmpty(listData.getSum()) && String.valueOf(listData.getSum()).contains(LocalDataModel.getInstance().getSearchValue())) {
                holder.setTextColor(R.id.store_name, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
                holder.setTextColor(R.id.store_id, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
                holder.setTextColor(R.id.sum_total, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
                holder.setTextColor(R.id.amt_price, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
            } else if (!TextUtils.isEmpty(String.valueOf(listData.getAmt())) && String.valueOf(listData.getAmt()).contains(LocalDataModel.getInstance().getSearchValue())) {
                holder.setTextColor(R.id.store_name, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
                holder.setTextColor(R.id.store_id, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
                holder.setTextColor(R.id.sum_total, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
                holder.setTextColor(R.id.amt_price, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
            }
        }
    }
}
