/*
 * Draws each ProjectItem as a row with its name, styled by its select flag; convert casts the raw
 * item, and renderSelectableProject reads isSelect to pick the text colour, the row background and
 * whether an indicator line shows.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.entity.ProjectItem;

import java.util.List;

public class ProjectSelectAdapter extends BaseQuickAdapter {
    public ProjectSelectAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ProjectItem projectItem = (ProjectItem) item;

        renderSelectableProject(helper, projectItem);
    }

    protected void renderSelectableProject(BaseViewHolder helper, ProjectItem projectItem) {
        boolean select = projectItem.isSelect();
        helper.setText(R.id.tv_project_name, projectItem.getProjectName());
        if (select) {

            helper.setTextColor(R.id.tv_project_name, BaseApplication.getApp().getResources().getColor(R.color.colorMenuSelect));
            // The colour is set on the whole itemView rather than on a child view, so the entire
            // row changes.
            helper.itemView.setBackgroundColor(BaseApplication.getApp().getResources().getColor(R.color.colorWhite));
            // Visibility of the indicator is set in both branches, so recycled rows never keep a
            // stale line.
            helper.setVisible(R.id.v_select_line, true);

        } else {
            helper.setTextColor(R.id.tv_project_name, BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
            helper.itemView.setBackgroundColor(BaseApplication.getApp().getResources().getColor(R.color.colorAppBg));
            helper.setVisible(R.id.v_select_line, false);
        }
    }

}
