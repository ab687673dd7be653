/*
 * Bottom-anchored, screen-wide dialog that lists stores under a title. Choosing one closes the
 * dialog and hands the store's name and id to the listener. It reuses the project-style selection
 * layout, and each show() creates a new CustomDialog that replaces the one cancel() acts on.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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

public class StockBottomDialog {

    private CustomDialog popup;
    private OnConfirmClickListener listener;


    public void show(final Context context, final List<StockBean.DataBean> stocks, String title) {
        popup = new CustomDialog(context,
                R.style.bottomPushDialog,
                R.layout.dialog_project_style_select, ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // Cast to MaxHeightRecyclerView, so rv_category in this layout must be declared with that
        // class. Its max-height attribute then caps the list height inside the dialog.
        MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) popup.findViewById(R.id.rv_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        StockAdapter adapter = new StockAdapter(R.layout.pop_item_car_size, stocks);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closed before the item is read, so it closes even when no listener is set.
                // position indexes the same stocks list that was given to the adapter.
                popup.cancel();
                String name = stocks.get(position).getStoreName();
                String storeId = stocks.get(position).getStoreId();
                if (listener != null) {
                    listener.onConfirmClick(name, storeId);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        TextView tvTitle = (TextView) popup.findViewById(R.id.tv_title);
        tvTitle.setText(title);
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

    /**
     * Does nothing before the first show(); after that it cancels the most recently shown dialog.
     */
    public void cancel() {
        if (popup != null) {
            popup.cancel();
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String name, String id);
    }
}
