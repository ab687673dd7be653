/*
 * Bottom sheet that lists employee skill types. Each show call builds a new dialog, fills a
 * vertical list from the given beans and sets the title. Tapping an item cancels the sheet and
 * reports its type text and type id as strings; the close view only cancels. The listener field is
 * read at tap time, so it can be registered before or after show.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.config.R;
import com.evlalio.cjl.account.bean.EmployeeSkillBean;
import com.evlalio.cjl.adapter.EmployeeSkillAdapter;
import com.evlalio.cjl.util.ScreenUtils;

import java.util.List;

public class EmployeeSkillDialog {

    private CustomDialog dialog;
    private SkillSelectListener confirmListener;

    public void show(Context context, final List<EmployeeSkillBean.DataBean> categoryList,
                     String title) {
        // Each call assigns a new dialog to the field without closing the earlier one, so cancel
        // reaches only the latest.
        dialog = new CustomDialog(context, R.style.bottomPushDialog, R.layout.dialog_project_style_select,
                ScreenUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        EmployeeSkillAdapter adapter = new EmployeeSkillAdapter(R.layout.pop_item_car_size, categoryList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialog.cancel();
                // position indexes categoryList, the same list the adapter shows.
                EmployeeSkillBean.DataBean dataBean = categoryList.get(position);
                String projectStyle = dataBean.getTypeText();
                // The id is turned into text by appending an empty string.
                String projectStyleId = dataBean.getTypeId() + "";
                if (confirmListener != null) {
                    confirmListener.onConfirmClick(projectStyle, projectStyleId);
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
                dialog.cancel();
            }
        });
        dialog.show();
    }

    public void setOnConfirmClickListener(SkillSelectListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Null until show has run at least once.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface SkillSelectListener {
        void onConfirmClick(String skillStyleName, String skillStyleId);
    }
}
