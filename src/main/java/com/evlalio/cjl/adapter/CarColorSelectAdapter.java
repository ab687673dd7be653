/*
 * Renders car color choices as a selectable list: convert casts each item to CarColorBean, and
 * bindCarColorItem shows its name styled as active or inactive from the bean's check flag.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.entity.CarColorBean;

import java.util.List;

/***
 * 车颜色
 */
public class CarColorSelectAdapter extends BaseQuickAdapter {

    public CarColorSelectAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CarColorBean carColorBean = (CarColorBean) item;
        bindCarColorItem(helper, carColorBean);
    }

    protected void bindCarColorItem(BaseViewHolder helper, CarColorBean carColorBean) {
        helper.setText(R.id.tv_color_name, carColorBean.getColorName());
        // Taps on the color name reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_color_name);
        // Both branches set the text color and the background, so a recycled row drops its old
        // styling; the highlight follows isCheck only when the row is bound again.
        if (carColorBean.isCheck()) {
            helper.setTextColor(R.id.tv_color_name, BaseApplication.getApp().getResources().getColor(R.color.colorMenuSelect));
            helper.setBackgroundRes(R.id.tv_color_name, R.drawable.input_active);
        } else {
            helper.setTextColor(R.id.tv_color_name, BaseApplication.getApp().getResources().getColor(R.color.colorNavRightInvalid));
            helper.setBackgroundRes(R.id.tv_color_name, R.drawable.input_unactive);

        }
    }
}
