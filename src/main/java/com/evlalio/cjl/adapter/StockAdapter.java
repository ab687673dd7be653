/*
 * Lists stores by name using BaseQuickAdapter. convert hands each row to bindStock, which writes
 * the store name into tv_menu. When the default flag is the string "1", it also appends "(默认)" and
 * sets the text colour to #B9C0C7.
 */
package com.evlalio.cjl.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.account.bean.StockBean;

import java.util.List;

public class StockAdapter extends BaseQuickAdapter<StockBean.DataBean,BaseViewHolder> {


    public StockAdapter(int layoutResId, @Nullable List<StockBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBean.DataBean item) {
        bindStock(helper,item);
    }

    protected void bindStock(BaseViewHolder holder, StockBean.DataBean item){
        Log.d("test", "convert: StockBean.DataBean item.getIsDefault()==" + item.getIsDefault());
        // A null flag counts as not default, and the null check comes first so equals is never
        // called on null.
        if (item.getIsDefault() != null && item.getIsDefault().equals("1")) {
            holder.setText(R.id.tv_menu, item.getStoreName() + "(默认)");
            ((TextView) holder.getView(R.id.tv_menu)).setTextColor(Color.parseColor("#B9C0C7"));
        } else {
            holder.setText(R.id.tv_menu, item.getStoreName());
        }
    }
}
