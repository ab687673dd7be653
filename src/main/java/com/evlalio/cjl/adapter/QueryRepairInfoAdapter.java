/*
 * Binds each repair-record search result to a row showing plate number with plate colour, brand,
 * service bill number and a completion label. convert forwards to bindRepairRecord, which also
 * registers the row root for child-click callbacks. Status values 0 through 4 show the unfinished
 * label and 5 shows the finished one. A non-empty search value in the LocalDataModel singleton
 * highlights the first of plate, brand or bill number that contains it.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.menu.query.model.QueryRepairRecordModel;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;

import java.util.List;

/**
 * 维修记录查询
 */
public class QueryRepairInfoAdapter extends BaseQuickAdapter<QueryRepairRecordModel.ListBean, BaseViewHolder> {

    public QueryRepairInfoAdapter(int layoutResId, @Nullable List<QueryRepairRecordModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holde, QueryRepairRecordModel.ListBean listBean) {
        bindRepairRecord(holde, listBean);
    }

    protected void bindRepairRecord(BaseViewHolder holder, QueryRepairRecordModel.ListBean listBean) {
        // Taps on root_repair are routed to the adapter's item-child click listener, which the
        // hosting screen sets.
        holder.addOnClickListener(R.id.root_repair);
        // The plate and its colour name are joined with a slash. For example, licence "A123" with
        // colour "蓝色" shows "A123/蓝色".
        holder.setText(R.id.car_licenseNo, listBean.getLicenseNo() + "/" + listBean.getLicenseColor());
        holder.setText(R.id.car_brandNo, listBean.getBrand());
        // The view with id car_vinNo receives the service bill number, and the third highlight
        // check below tests that same value.
        holder.setText(R.id.car_vinNo, listBean.getServiceBillNo());
        // A status outside 0 to 5 matches no case and leaves the label text unchanged.
        switch (listBean.getStatus()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                holder.setText(R.id.car_repair_state, "未完工 >");
                break;
            case 5:
                holder.setText(R.id.car_repair_state, "已完工 >");
                break;
        }
        // If the search value is empty, text colours are not touched at all.
        if (!TextUtils.isEmpty(LocalDataModel.getInstance().getSearchValue())) {
            // None of the three getters is null-checked, so each must return non-null whenever a
            // search value is set. Only the first field in the order plate, brand, bill number
            // that contains the term is coloured.
            if (listBean.getLicenseNo().contains(LocalDataModel.getInstance().getSearchValue())) {
                holder.setTextColor(R.id.car_licenseNo, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
                holder.setTextColor(R.id.car_brandNo, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
                holder.setTextColor(R.id.car_vinNo, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
            } else if (listBean.getBrand().contains(LocalDataModel.getInstance().getSearchValue())) {
                holder.setTextColor(R.id.car_licenseNo, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
                holder.setTextColor(R.id.car_brandNo, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
                holder.setTextColor(R.id.car_vinNo, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
            } else if (listBean.getServiceBillNo().contains(LocalDataModel.getInstance().getSearchValue())) {
                holder.setTextColor(R.id.car_licenseNo, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
                holder.setTextColor(R.id.car_brandNo, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
                holder.setTextColor(R.id.car_vinNo, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
            }
        }
    }
}
