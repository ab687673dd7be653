/*
 * Shows repair work items with a name, a total fee and a fee breakdown, coloured by the item's
 * select flag. convert casts each item to RepairProjectModel.DataBean, and renderProjectDetail
 * sets the colours before the fee texts, so an exception while building the fee still leaves the
 * colours applied.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.menu.repair.model.RepairProjectModel;
import com.evlalio.cjl.util.NumberUtils;

import java.util.List;

public class ProjectDetailSelectAdapter extends BaseQuickAdapter {
    public ProjectDetailSelectAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RepairProjectModel.DataBean projectDetailModel = (RepairProjectModel.DataBean) item;

        renderProjectDetail(helper, projectDetailModel);
    }

    protected void renderProjectDetail(BaseViewHolder helper, RepairProjectModel.DataBean projectDetailModel) {
        helper.setText(R.id.tv_project_name, projectDetailModel.getItemName());
        boolean select = projectDetailModel.isSelect();
        // Selected rows use one colour for all three texts; unselected rows give the name and fee
        // one colour and the breakdown a fainter one.
        if (select) {
            helper.setTextColor(R.id.tv_project_name, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
            helper.setTextColor(R.id.tv_project_fee, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
            helper.setTextColor(R.id.tv_project_fee_detail, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));

        } else {
            helper.setTextColor(R.id.tv_project_name, BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
            helper.setTextColor(R.id.tv_project_fee, BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
            helper.setTextColor(R.id.tv_project_fee_detail, BaseApplication.getApp().getResources().getColor(R.color.colorNavRightInvalid));
        }
        try {
            // The fee is price times man-hours, formatted by NumberUtils.doubleToString; for
            // example a price of 80 with 1.5 hours gives 120 before formatting.
            helper.setText(R.id.tv_project_fee, NumberUtils.doubleToString(projectDetailModel.getPrice() * projectDetailModel.getManHour()));
            // The breakdown names man-hours first and unit price second, the reverse of the
            // product above, which does not change the result.
            helper.setText(R.id.tv_project_fee_detail, "工时数(" + projectDetailModel.getManHour() + ")*工时单价(" + projectDetailModel.getPrice() + ")");
        }catch (Exception e){
            // Any exception is only printed, so the row stays in the list.
            e.printStackTrace();
        }
    }

}
