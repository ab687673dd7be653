/*
 * Draws the cars nested inside a client search result, each row showing licence number with
 * colour, VIN and model name. renderQueryCar highlights the first of those fields, tested in the
 * order licence, VIN, model, that contains the search text from the shared LocalDataModel
 * singleton, and gives the other two the normal colour.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.menu.query.model.QueryModel;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;

import java.util.List;

public class QueryCarListAdapter extends BaseQuickAdapter {
    public QueryCarListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        QueryModel.carListBean queryCarList = (QueryModel.carListBean) item;
        renderQueryCar(helper, queryCarList);
    }

    protected void renderQueryCar(BaseViewHolder helper, QueryModel.carListBean queryClient) {
        // Licence number and car colour are joined with a slash into one text, e.g. "A123/white".
        helper.setText(R.id.car_licenseNo, queryClient.getLicenseNo()+"/"+queryClient.getCarColor());
        helper.setText(R.id.car_vinNo, queryClient.getVin());
        helper.setText(R.id.car_brandNo, queryClient.getModelName());
        // Colours are set only when search text exists and a field contains it; otherwise this
        // method leaves the views' current colours as they are.
        if (!TextUtils.isEmpty(LocalDataModel.getInstance().getSearchValue())) {
            // For search text "123", licence "A123" and VIN "XYZ123" highlight only the licence,
            // because it is tested first.
            if (!TextUtils.isEmpty(queryClient.getLicenseNo()) && queryClient.getLicenseNo().contains(LocalDataModel.getInstance().getSearchValue())) {
                helper.setTextColor(R.id.car_licenseNo, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
                helper.setTextColor(R.id.car_vinNo, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
                helper.setTextColor(R.id.car_brandNo, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));

            } else if (!TextUtils.isEmpty(queryClient.getVin()) && queryClient.getVin().contains(LocalDataModel.getInstance().getSearchValue())) {
                helper.setTextColor(R.id.car_licenseNo, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
                helper.setTextColor(R.id.car_vinNo, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
                helper.setTextColor(R.id.car_brandNo, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
            } else {
                // The model name is checked last, only when neither licence nor VIN contains the
                // search text.
                if (!TextUtils.isEmpty(queryClient.getModelName()) && queryClient.getModelName().contains(LocalDataModel.getInstance().getSearchValue())) {
                    helper.setTextColor(R.id.car_licenseNo, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
                    helper.setTextColor(R.id.car_vinNo, BaseApplication.getApp().getResources().getColor(R.color.colorMenuNormal));
                    helper.setTextColor(R.id.car_brandNo, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
                }


            }
        }
    }
}
