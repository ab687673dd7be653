/*
 * Shows a bottom-anchored, screen-wide dialog that lists CommonBasicModel items. It reports the
 * chosen item's text and value, together with a caller-supplied type, to one listener. show()
 * builds a fresh CustomDialog on every call and wires the list, title and close text. The listener
 * is read only at click time, so it may be set before or after show().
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
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.adapter.ProjectStyleAdapter;
import com.evlalio.cjl.util.ScreenUtils;

import java.util.List;

public class ProjectStyleDialog {

    /**
     * Dialog from the latest show(). It is null before the first show, which is the case cancel()
     * checks for.
     */
    private CustomDialog popup;
    private OnConfirmClickListener listener;


    /**
     * type is not displayed; it is passed back unchanged so one listener can tell several pickers
     * apart. For example, show(ctx, items, title, 2) reports type 2.
     */
    public void show(final Context context, final List<CommonBasicModel.ListBean> items, String title, final int type) {
        popup = new CustomDialog(context,
                R.style.bottomPushDialog,
                R.layout.dialog_project_style_select, ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        RecyclerView recyclerView = (RecyclerView) popup.findViewById(R.id.rv_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ProjectStyleAdapter adapter = new ProjectStyleAdapter(R.layout.pop_item_car_size, items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closed first, so the dialog goes away even when no listener is set. position
                // indexes the same items list that was given to the adapter.
                popup.cancel();
                String text = items.get(position).getText();
                String value = items.get(position).getValue();
                if (listener != null) {
                    listener.onConfirmClick(text, value, type);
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

    public void cancel() {
        if (popup != null) {
            popup.cancel();
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String text, String value, int type);
    }
}
