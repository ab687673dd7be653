/*
 * Shows pay type choices as a selectable list: convert casts each item to
 * ClosingFeeTypeModel.DataBean.PayTypeListBean, and bindClosingTypeItem writes its name and styles
 * it from the bean's check flag.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.menu.repair.model.ClosingFeeTypeModel;

import java.util.List;

public class ClosingTypeSelectAdapter extends BaseQuickAdapter {

    public ClosingTypeSelectAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ClosingFeeTypeModel.DataBean.PayTypeListBean payTypeListBean =
                (ClosingFeeTypeModel.DataBean.PayTypeListBean) item;
        bindClosingTypeItem(helper, payTypeListBean);
    }

    protected void bindClosingTypeItem(BaseViewHolder helper,
                                       ClosingFeeTypeModel.DataBean.PayTypeListBean payTypeListBean) {
        helper.setText(R.id.tv_type_name, payTypeListBean.getName());
        // Taps on the type name reach the adapter's item-child click listener, which receives this
        // row's position.
        helper.addOnClickListener(R.id.tv_type_name);
        // Checked entries get colorMenuSelect with input_active, and all others get
        // colorNavRightInvalid with input_unactive. Each branch sets both properties, so recycled
        // rows never keep a previous item's look.
        if (payTypeListBean.isCheck()) {
            helper.setTextColor(R.id.tv_type_name, BaseApplication.getApp().getResources().getColor(R.color.colorMenuSelect));
            helper.setBackgroundRes(R.id.tv_type_name, R.drawable.input_active);
        } else {
            helper.setTextColor(R.id.tv_type_name, BaseApplication.getApp().getResources().getColor(R.color.colorNavRightInvalid));
            helper.setBackgroundRes(R.id.tv_type_name, R.drawable.input_unactive);
        }
    }

}
