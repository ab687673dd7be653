/*
 * Shows one stock entry per row: the store name, the cost price with a fixed prefix and suffix,
 * the quantity, and the unit with a fixed suffix. A missing price falls back to 0.00, a missing
 * quantity to 0, and a missing unit to the suffix alone.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.account.bean.StockDetailBean;

import java.util.List;

public class StockDetailAdapter extends BaseQuickAdapter<StockDetailBean.DataBean, BaseViewHolder> {

    public StockDetailAdapter(int laoutResId, @Nullable List<StockDetailBean.DataBean> data) {
        super(laoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockDetailBean.DataBean item) {
        bindStockDetail(helper, item);
    }

    protected void bindStockDetail(BaseViewHolder holder, StockDetailBean.DataBean item){
        holder.setText(R.id.tv_stock_name, item.getStoreName());
        if (item.getCostPrice() != null) {
            holder.setText(R.id.tv_stock_price, "\u00A5" + item.getCostPrice() + "元（成本价）");
        } else {
            holder.setText(R.id.tv_stock_price, "\u00A50.00" + "元（成本价）");
        }
        if (item.getSum() != null) {
            String sum = item.getSum();
            // Whole quantities drop their fraction: "12.0" parses to 12.0, 12.0 % 1 is 0, the text
            // before the last dot is "12", and 12 is shown. "12.5" is shown as received.
            // Double.valueOf throws NumberFormatException on text that is not a number.
            if (Double.valueOf(sum) % 1 == 0) {
                // a whole number may come without a decimal point
                int dot = sum.lastIndexOf(".");
                int i = Integer.valueOf(dot >= 0 ? sum.substring(0, dot) : sum);
                holder.setText(R.id.tv_stock_num, i + "");
            } else {
                holder.setText(R.id.tv_stock_num, item.getSum());
            }
        } else {
            holder.setText(R.id.tv_stock_num, "0");
        }
        if (item.getUnit() != null) {
            holder.setText(R.id.tv_stock_unit, item.getUnit() + "（库存数量）");
        } else {
            holder.setText(R.id.tv_stock_unit, "（库存数量）");
        }
    }
}
