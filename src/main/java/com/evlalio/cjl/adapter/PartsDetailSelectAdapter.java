/*
 * Shows one repair part per row with name, price, spec, brand and part number, and colours the row
 * by the part's select flag. convert casts each item to RepairPartsModel.DataBean and passes it to
 * renderPartsDetail. All binding there sits inside one try block, so an exception part way through
 * is printed and the row keeps whatever was set before it.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.menu.repair.model.RepairPartsModel;

import java.util.List;

public class PartsDetailSelectAdapter extends BaseQuickAdapter {
    public PartsDetailSelectAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RepairPartsModel.DataBean partsDetailModel = (RepairPartsModel.DataBean) item;

        renderPartsDetail(helper, partsDetailModel);
    }

    protected void renderPartsDetail(BaseViewHolder helper, RepairPartsModel.DataBean partsDetailModel) {
        try {
            helper.setText(R.id.tv_project_name, partsDetailModel.getPartName());
            // Appending an empty string turns the price into its string form for the fee view.
            helper.setText(R.id.tv_project_fee, partsDetailModel.getPrice() + "");

            // With no spec, both the label and its content are blanked so the line shows nothing
            // instead of a bare label; the blanking is needed because the view may be recycled
            // from a part that had a spec.
            if (TextUtils.isEmpty(partsDetailModel.getSpec())) {
                helper.setText(R.id.tv_parts_spec, "");
                helper.setText(R.id.tv_parts_spec_content, "");
            } else {
                helper.setText(R.id.tv_parts_spec, "规格/");
                helper.setText(R.id.tv_parts_spec_content, partsDetailModel.getSpec());
            }
            // The brand and part-number labels are set on every row, even when their content is
            // empty.
            helper.setText(R.id.tv_parts_brand, "品牌/");
            helper.setText(R.id.tv_parts_brand_content, partsDetailModel.getBrand());

            helper.setText(R.id.tv_parts_no, "编码/");
            helper.setText(R.id.tv_parts_no_content, partsDetailModel.getPartNo());
            partsDetailModel.getSum();

            // Selected rows give seven text views one colour; unselected rows give name and fee
            // one colour and the other five labels and values another. The brand content view is
            // not recoloured in either branch.
            boolean select = partsDetailModel.isSelect();
            if (select) {
                helper.setTextColor(R.id.tv_project_name, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
                helper.setTextColor(R.id.tv_project_fee, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
                helper.setTextColor(R.id.tv_parts_spec, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
                helper.setTextColor(R.id.tv_parts_brand, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
                helper.setTextColor(R.id.tv_parts_no, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
                helper.setTextColor(R.id.tv_parts_spec_content, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));
                helper.setTextColor(R.id.tv_parts_no_content, BaseApplication.getApp().getResources().getColor(R.color.colorItemCheck));

            } else {
                helper.setTextColor(R.id.tv_project_name, BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                helper.setTextColor(R.id.tv_project_fee, BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                helper.setTextColor(R.id.tv_parts_spec, BaseApplication.getApp().getResources().getColor(R.color.colorNavRightInvalid));
                helper.setTextColor(R.id.tv_parts_brand, BaseApplication.getApp().getResources().getColor(R.color.colorNavRightInvalid));
                helper.setTextColor(R.id.tv_parts_no, BaseApplication.getApp().getResources().getColor(R.color.colorNavRightInvalid));
                helper.setTextColor(R.id.tv_parts_spec_content, BaseApplication.getApp().getResources().getColor(R.color.colorNavRightInvalid));
                helper.setTextColor(R.id.tv_parts_no_content, BaseApplication.getApp().getResources().getColor(R.color.colorNavRightInvalid));

            }
        } catch (Exception e) {
            // The exception is only printed, so one bad item does not stop the list from drawing.
            e.printStackTrace();
        }
    }

}
