/*
 * Bottom-anchored, screen-wide supplier picker. Selecting a row closes the dialog and reports the
 * supplier's name and id, while the create text closes it and opens SupplyActivity. show() builds
 * a new CustomDialog from dialog_supply_dialog on every call, wiring the capped list, title, close
 * and create views. cancel() acts on the latest dialog.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.config.R;
import com.evlalio.cjl.account.bean.SupplyBean;
import com.evlalio.cjl.account.ui.SupplyActivity;
import com.evlalio.cjl.adapter.SupplyAdapter;
import com.evlalio.cjl.util.ScreenUtils;

import java.util.List;

public class SupplyDialog {

    private CustomDialog popup;
    private OnConfirmClickListener listener;


    public void show(final Context context, final List<SupplyBean.DataBean> supplies, String title) {
        popup = new CustomDialog(context,
                R.style.bottomPushDialog,
                R.layout.dialog_supply_dialog, ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // rv_category must be a MaxHeightRecyclerView in this layout for this cast to succeed. Its
        // cap keeps a long supplier list from growing the dialog past the set height.
        MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) popup.findViewById(R.id.rv_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        SupplyAdapter adapter = new SupplyAdapter(R.layout.pop_item_car_size, supplies);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                popup.cancel();
                String name = supplies.get(position).getSupplierName();
                // position indexes the same supplies list that was given to the adapter, so the id
                // matches the tapped row.
                String supplierId = supplies.get(position).getSupplierId();
                if (listener != null) {
                    listener.onConfirmClick(name, supplierId);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        TextView tvTitle = (TextView) popup.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvClose = (TextView) popup.findViewById(R.id.tvClose);
        TextView tvCreate = (TextView) popup.findViewById(R.id.tvCreate);
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not called on this path.
                popup.cancel();
                // Started from the context passed to show() with a plain startActivity, so nothing
                // is returned to this dialog.
                Intent intent = new Intent(context, SupplyActivity.class);
                context.startActivity(intent);
            }
        });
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
