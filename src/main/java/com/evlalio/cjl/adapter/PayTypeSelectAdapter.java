/*
 * Shows payment types as a list of names: convert casts each item to
 * ClosingFeeTypeModel.DataBean.PayTypeListBean and renderPayType writes its name into the row's
 * single text view, so the list must hold only that type.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.menu.repair.model.ClosingFeeTypeModel;

import java.util.List;

public class PayTypeSelectAdapter extends BaseQuickAdapter {
    public PayTypeSelectAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ClosingFeeTypeModel.DataBean.PayTypeListBean payTypeListBean = (ClosingFeeTypeModel.DataBean.PayTypeListBean) item;

        renderPayType(helper, payTypeListBean);
    }

    protected void renderPayType(BaseViewHolder helper, ClosingFeeTypeModel.DataBean.PayTypeListBean payTypeListBean) {
        // The name is the only field bound, so no selection state is drawn here.
        helper.setText(R.id.tv_type_name, payTypeListBean.getName());
    }

}
