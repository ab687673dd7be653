/*
 * Bottom sheet for picking a project style from CommonBasicModel entries. Each show builds a new
 * dialog, fills a vertical list and sets the title. Tapping an entry cancels the sheet and passes
 * its text and value to the listener as name and id; the close view just cancels. The listener is
 * read at tap time, so registering it after show still works.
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
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.adapter.ProjectStyleAdapter;
import com.evlalio.cjl.util.ScreenUtils;

import java.util.List;

public class ProjectStyleDialog2 {

    private CustomDialog dialog;
    private ProjectStyleSelectListener confirmListener;

    public void show(Context context, final List<CommonBasicModel.ListBean> categoryList, String title) {
        // Uses the same layout and view ids as EmployeeSkillDialog; only the adapter and the bean
        // fields read differ.
        dialog = new CustomDialog(context, R.style.bottomPushDialog, R.layout.dialog_project_style_select,
                ScreenUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ProjectStyleAdapter adapter = new ProjectStyleAdapter(R.layout.pop_item_car_size, categoryList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialog.cancel();
                CommonBasicModel.ListBean dataBean = categoryList.get(position);
                String projectStyle = dataBean.getText();
                // getValue already returns a String and is passed as the id directly.
                String projectStyleId = dataBean.getValue();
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

    public void setOnConfirmClickListener(ProjectStyleSelectListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Null until show runs; afterwards it cancels the dialog from the latest show call.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface ProjectStyleSelectListener {
        void onConfirmClick(String styleName, String styleId);
    }
}
