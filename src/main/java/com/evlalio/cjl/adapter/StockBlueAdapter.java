/*
 * Lists stores by name and highlights the selected store. BaseQuickAdapter calls convert for each
 * row, which forwards to bindStockBlue. The adapter remembers the text colours of the first bound
 * tv_menu, so an unselected row can be put back to them after a recycled view was highlighted.
 */
package com.evlalio.cjl.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.account.bean.StockBean;

import java.util.List;

public class StockBlueAdapter extends BaseQuickAdapter<StockBean.DataBean,BaseViewHolder> {

    /**
     * Captured once from the first bound row and reused for every later unselected row; it is null
     * until the first bind.
     */
    private ColorStateList mDefaultTextColors;


    public StockBlueAdapter(int layoutResId, @Nullable List<StockBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBean.DataBean item) {
        bindStockBlue(helper,item);
    }

    protected void bindStockBlue(BaseViewHolder holder, StockBean.DataBean item){
        // Selected rows are drawn in blue, with "(默认)" appended when the flag is the string "1".
        // Unselected rows set the store name and restore the layout's original text colour.
        if (mDefaultTextColors == null) {
            // Read on the very first bind, before this adapter has set any colour, so it holds the
            // layout's own colours rather than a highlighted one.
            mDefaultTextColors = ((TextView) holder.getView(R.id.tv_menu)).getTextColors();
        }
        if (item != null && item.getIsSelect()) {
            if (item.getIsDefault() != null && item.getIsDefault().equals("1")) {
                holder.setText(R.id.tv_menu, item.getStoreName() + "(默认)");
                ((TextView) holder.getView(R.id.tv_menu)).setTextColor(Color.parseColor("#0088EE"));
            } else {
                holder.setText(R.id.tv_menu, item.getStoreName());
                ((TextView) holder.getView(R.id.tv_menu)).setTextColor(Color.parseColor("#0088EE"));
            }
        } else {
            holder.setText(R.id.tv_menu, item.getStoreName());
            ((TextView) holder.getView(R.id.tv_menu)).setTextColor(mDefaultTextColors);
        }
    }
}
