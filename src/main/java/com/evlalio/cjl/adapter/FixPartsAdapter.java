/*
 * Binds parts catalog rows: convert casts each item to FixPartsBean.DataBean. bindFixPartItem then
 * shows the part number, name and category, plus the retail and purchase prices with a zero
 * fallback.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.account.bean.FixPartsBean;

import java.util.List;

/***
 * 配件信息
 */
public class FixPartsAdapter extends BaseQuickAdapter {

    public FixPartsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        FixPartsBean.DataBean fixPartsBean = (FixPartsBean.DataBean) item;
        bindFixPartItem(helper, fixPartsBean);
    }

    protected void bindFixPartItem(BaseViewHolder helper, FixPartsBean.DataBean fixPartsBean) {
        helper.setText(R.id.tv_project_num, fixPartsBean.getPartNo());
        helper.setText(R.id.tv_project_name, fixPartsBean.getPartName());
        helper.setText(R.id.tv_project_style, fixPartsBean.getCategoryName());

        // Prices are strings, and TextUtils.isEmpty treats null and "" alike, so both show the
        // fixed 0.00 text. Any other text, even non-numeric text, is printed unchanged.
        if(TextUtils.isEmpty(fixPartsBean.getOutPrice())){
            helper.setText(R.id.tv_work_time, "零售价格：0.00元");

        }else{

            helper.setText(R.id.tv_work_time, "零售价格：" + fixPartsBean.getOutPrice() + "元");

        }

        // The purchase price follows the same rule; for example, "12.5" shows as 12.5 and is not
        // rounded to two decimals.
        if(TextUtils.isEmpty(fixPartsBean.getInPrice())){

            helper.setText(R.id.tv_time_price, "采购价格：0.00元");

        }else{

            helper.setText(R.id.tv_time_price, "采购价格：" + fixPartsBean.getInPrice() + "元");
        }

    }
}
