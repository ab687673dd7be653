/*
 * Binds department detail rows. Each row reports clicks on its root, its arrow image and two
 * header labels through BaseQuickAdapter's child-click listener, shows its post name, and shows
 * the arrow only when the item is selected. Only the row at layout position 0 shows the
 * parent-department label filled from LocalDataModel, and only when its post name is not 当前部门.
 */
package com.evlalio.cjl.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.menu.workboard.model.UserDeptModel;

import java.util.List;

public class UserDeptDetailAdapter extends BaseQuickAdapter<UserDeptModel.ListBean,BaseViewHolder> {


    public UserDeptDetailAdapter(int layoutResId, @Nullable List<UserDeptModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDeptModel.ListBean item) {
        bindUserDeptDetail(helper,item);
    }

    protected void bindUserDeptDetail(BaseViewHolder holder, UserDeptModel.ListBean item){
        holder.addOnClickListener(R.id.root);
        holder.addOnClickListener(R.id.img_next);
        holder.addOnClickListener(R.id.tv_dept_current_parent_name);
        holder.addOnClickListener(R.id.tv_dept_current_name);


        // Rows named 当前部门 never show the header labels, even at position 0; setGone with false
        // removes those labels from the layout.
        if ("当前部门".equals(item.getPostName())) {
            holder.setGone(R.id.tv_dept_current_name,false);
            holder.setGone(R.id.tv_dept_current_parent_name,false);
        } else if (holder.getLayoutPosition() == 0) {
            holder.setVisible(R.id.tv_dept_current_parent_name,true);
            holder.setVisible(R.id.tv_dept_current_name,true);
            holder.setText(R.id.tv_dept_current_name,LocalDataModel.getInstance().getmParentDeprtName());
        } else {
            holder.setGone(R.id.tv_dept_current_name,false);
            holder.setGone(R.id.tv_dept_current_parent_name,false);
        }

        holder.setText(R.id.tv_dept_detail_name, item.getPostName());//设置名称
        if (item.isSelect()) {
            // Both branches set visibility, so a recycled row does not keep the arrow of an
            // earlier item.
            holder.setVisible(R.id.img_next, true);
        } else {
            holder.setVisible(R.id.img_next, false);
        }
    }
}
