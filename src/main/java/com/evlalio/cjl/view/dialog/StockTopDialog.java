/*
 * Top-anchored store picker: a screen-wide dialog using the topPushDialog style and the
 * dialog_select_stock layout. It lists stores and passes the chosen store's name and id to the
 * listener. Unlike the bottom variant, it sets no title text. Each show() builds a new
 * CustomDialog, and cancel() closes the latest one.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.config.R;
import com.evlalio.cjl.account.bean.StockBean;
import com.evlalio.cjl.adapter.StockAdapter;
import com.evlalio.cjl.util.ScreenUtils;

import java.util.List;

public class StockTopDialog {

    private CustomDialog popup;
    private OnConfirmClickListener listener;


    public void show(final Context context, final List<StockBean.DataBean> stocks, String title) {
        popup = new CustomDialog(context,
                R.style.topPushDialog,
                R.layout.dialog_select_stock, ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // Only a RecyclerView is needed here, so the layout may declare any RecyclerView subclass
        // for rv_category.
        RecyclerView recyclerView = (RecyclerView) popup.findViewById(R.id.rv_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        StockAdapter adapter = new StockAdapter(R.layout.pop_item_car_size, stocks);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cancelled first; the listener is called only if one has been set.
                popup.cancel();
                String name = stocks.get(position).getStoreName();
                String storeId = stocks.get(position).getStoreId();
                if (listener != null) {
                    listener.onConfirmClick(name, storeId);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        TextView tvClose = (TextView) popup.findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.cancel();
            }
        });

        popup.show();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        if (popup != null) {
            popup.cancel();
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String name, String id);
    }
}
