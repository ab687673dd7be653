/*
 * Fills one record row of the nested list inside PickCarRecordAdapter with plate, brand, repair
 * type name, client name and a two-way completion label; the parent owns the click listener.
 */
package com.evlalio.cjl.menu.workboard.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.account.bean.SevenDayRepairInfoBean;

import java.util.List;

/**
 * ClassName:PickCarRecordDetailAdapter <br/>
 * Description:近七日接车记录详情
 */

public class PickCarRecordDetailAdapter extends BaseQuickAdapter<SevenDayRepairInfoBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * A raw List lets the parent pass item.getList() unchanged, and its element type is not
     * checked at compile time.
     */
    public PickCarRecordDetailAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);


    }


    @Override
    protected void convert(BaseViewHolder helper, SevenDayRepairInfoBean.DataBean.ListBean item) {
        bindPickCarRecordDetail(helper, item);
    }

    /**
     * 数据绑定
     */
    protected void bindPickCarRecordDetail(BaseViewHolder helper, final SevenDayRepairInfoBean.DataBean.ListBean item) {


        helper.setText(R.id.tv_plate, item.getLicenseNo());
        helper.setText(R.id.tv_brand, item.getBrand());
        helper.setText(R.id.tv_project_name, item.getRepairTypeName());
        helper.setText(R.id.tv_name, item.getClientName());
        // Only status 5 shows 已完工; any other value shows 未完工.
        if (item.getStatus() == 5) {
            helper.setText(R.id.tv_time_class, "已完工");
        } else {
            helper.setText(R.id.tv_time_class, "未完工");
        }
    }
}
