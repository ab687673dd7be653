/*
 * Bottom sheet for picking a repair worker on behalf of a caller-chosen row. Each show builds a
 * new dialog from the given list and title. The position argument is carried through unchanged so
 * callbacks can tell which caller row they belong to. Tapping a worker cancels the sheet and
 * reports the name, the repair person id as text, and that position; the close view cancels and
 * reports only the position.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.config.R;
import com.evlalio.cjl.account.bean.WorkPersonBean;
import com.evlalio.cjl.adapter.FixMasterAdapter;
import com.evlalio.cjl.util.ScreenUtils;

import java.util.List;

/**
 * @desc 维修工展示pop
 */

public class FixMasterDialog {

    private CustomDialog dialog;
    private FixMasterConfirmListener confirmListener;
    private CancelClickListener cancelListener;

    /**
     * position is the caller's own index, not an index into categoryList.
     */
    public void show(Context context, final List<WorkPersonBean.DataBean> categoryList,
                     String title, final int position) {
        dialog = new CustomDialog(context, R.style.bottomPushDialog, R.layout.dialog_fix_master,
                ScreenUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) dialog.findViewById(R.id.rv_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        FixMasterAdapter adapter = new FixMasterAdapter(R.layout.pop_item_car_size, categoryList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int itemPosition) {
                dialog.cancel();
                WorkPersonBean.DataBean dataBean = categoryList.get(itemPosition);
                String name = dataBean.getName();
                // The id is turned into text by appending an empty string.
                String id = dataBean.getRepairPersonId() + "";
                if (confirmListener != null) {
                    confirmListener.onConfirmClick(name, id, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvClose);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel() method below closes the sheet without notifying this listener; only
                // this close view does.
                dialog.cancel();
                if (cancelListener != null) {
                    cancelListener.oncancelClick(position);
                }
            }
        });
        dialog.show();
    }

    public void setOnConfirmClickListener(FixMasterConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setOnCancelClickListener(CancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Null until show has run, and afterwards it reaches only the dialog from the latest call.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface FixMasterConfirmListener {
        void onConfirmClick(String styleName, String styleId, int position);
    }

    public interface CancelClickListener {
        void oncancelClick(int position);
    }
}
