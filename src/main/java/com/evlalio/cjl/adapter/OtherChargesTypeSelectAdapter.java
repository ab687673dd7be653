/*
 * Renders each charge type in the list as a single labelled chip whose text colour and background
 * follow the entry's check flag. convert casts the raw item to OtherChargesTypeModel.DataBean and
 * hands it to renderOtherChargeType, so the list given to the constructor must hold only that type
 * or the cast throws ClassCastException.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.menu.repair.model.OtherChargesTypeModel;

import java.util.List;

public class OtherChargesTypeSelectAdapter extends BaseQuickAdapter {
    public OtherChargesTypeSelectAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        OtherChargesTypeModel.DataBean otherChargetype = (OtherChargesTypeModel.DataBean) item;

        renderOtherChargeType(helper, otherChargetype);
    }

    protected void renderOtherChargeType(BaseViewHolder helper, OtherChargesTypeModel.DataBean otherChargetype) {
        helper.setText(R.id.tv_type_name, otherChargetype.getCostItemName());
        // Registers the label as a child click target, so taps on it reach the adapter's
        // item-child click listener instead of only the row click.
        helper.addOnClickListener(R.id.tv_type_name);
        boolean check = otherChargetype.isCheck();
        // Both branches set colour and background, so a recycled view never keeps the look of the
        // item it showed before.
        if (check) {
            helper.setTextColor(R.id.tv_type_name, BaseApplication.getApp().getResources().getColor(R.color.colorMenuSelect));
            helper.setBackgroundRes(R.id.tv_type_name, R.drawable.input_active);

        } else {
            helper.setTextColor(R.id.tv_type_name, BaseApplication.getApp().getResources().getColor(R.color.colorNavRightInvalid));
            helper.setBackgroundRes(R.id.tv_type_name, R.drawable.input_unactive);
        }
    }

}
