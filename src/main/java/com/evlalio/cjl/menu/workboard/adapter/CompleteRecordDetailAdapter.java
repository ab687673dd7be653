/*
 * Fills one record row of the nested list inside CompleteRecordAdapter with plate, brand, three
 * labelled amounts and the payment types; it adds no click handling, since the parent attaches the
 * listener.
 */
package com.evlalio.cjl.menu.workboard.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.account.bean.SevenDayRepairPayInfoBean;
import com.evlalio.cjl.util.NumberUtils;

import java.util.List;

/**
 * ClassName:CompleteRecordDetailAdapter <br/>
 * Description: 结算记录详情
 */
public class CompleteRecordDetailAdapter extends BaseQuickAdapter<SevenDayRepairPayInfoBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * A raw List lets the parent pass item.getList() without a cast, and its element type is not
     * checked at compile time.
     */
    public CompleteRecordDetailAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SevenDayRepairPayInfoBean.DataBean.ListBean item) {
        bindCompleteRecordDetail(helper, item);

    }


    /**
     * 数据绑定
     */
    protected void bindCompleteRecordDetail(BaseViewHolder helper, final SevenDayRepairPayInfoBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_plate, item.getLicenseNo());
        helper.setText(R.id.tv_brand, item.getBrand());
        // The labels 应收, 优惠 and 实收 precede getShouldSumAmt, getYhSumAmt and getFactSumAmt, each
        // formatted by NumberUtils.doubleToString.
        helper.setText(R.id.tv_receivable, "应收：" + com.evlalio.cjl.util.NumberUtils.doubleToString(item.getShouldSumAmt()));
        helper.setText(R.id.tv_hui, "优惠：" + com.evlalio.cjl.util.NumberUtils.doubleToString(item.getYhSumAmt()));
        helper.setText(R.id.tv_payable, "实收：" + com.evlalio.cjl.util.NumberUtils.doubleToString(item.getFactSumAmt()));
        helper.setText(R.id.tv_payway, item.getPayTypes());
    }
}
