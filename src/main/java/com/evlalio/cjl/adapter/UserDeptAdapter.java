/*
 * Binds department rows and highlights one of them. convert forwards to bindUserDept, which picks
 * what each row shows from LocalDataModel's child-department flag and the item's level. It then
 * compares the row's layout position with visiablePosition to set the label colour and the select
 * and divider lines. In child-department mode each row gets its post name; otherwise level-1 rows
 * show it and all others are hidden. setVisiablePosition triggers no refresh, so rows must be
 * rebound for the highlight to move.
 */
package com.evlalio.cjl.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.menu.workboard.model.UserDeptModel;

import java.util.ArrayList;
import java.util.List;

public class UserDeptAdapter extends BaseQuickAdapter<UserDeptModel.ListBean,BaseViewHolder> {

    private Context context;
    private RecyclerView recyclerView;
    private UserDeptDetailAdapter detailAdapter;
    private String filterText="";
    private int visiablePosition = -1;
    private ArrayList<UserDeptModel.ListBean> items;


    public UserDeptAdapter(Context context, RecyclerView recyclerView, int layoutResId, @Nullable List<UserDeptModel.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDeptModel.ListBean item) {
        bindUserDept(helper,item);
    }

    protected void bindUserDept(BaseViewHolder holder, UserDeptModel.ListBean item){
        items = new ArrayList<>();
        boolean isSelect = item.isSelect();
        // Clicks on the root view go to BaseQuickAdapter's child-click listener.
        holder.addOnClickListener(R.id.root);
        if (LocalDataModel.getInstance().isChildDept()) {
            holder.setText(R.id.tv_dept_name, item.getPostName());
        } else if (item.getLevel() == 1) {
            // Level-1 rows are made visible again because a recycled holder may have been hidden
            // while it showed a deeper level.
            holder.setVisible(R.id.root, true);
            holder.setText(R.id.tv_dept_name, item.getPostName());
            holder.setVisible(R.id.v_divide_lines, true);

        } else {
            // setGone with false hides the row entirely, so deeper levels take no space outside
            // child-department mode.
            holder.setGone(R.id.root, false);
            holder.setVisible(R.id.v_divide_lines, false);
        }

        // visiablePosition starts at -1, which matches no layout position, so nothing is
        // highlighted until it is set. Outside child-department mode, only a level-1 row can show
        // as selected.
        if (getVisiablePosition() == holder.getLayoutPosition()) {
            if (!LocalDataModel.getInstance().isChildDept()) {
                if (item.getLevel() == 1) {
                    holder.setTextColor(R.id.tv_dept_name, BaseApplication.getApp().getResources().getColor(R.color.colorMenuSelect));
                    holder.setVisible(R.id.v_select_line, true);
                    holder.setVisible(R.id.v_divide_lines, true);
                } else {
                    holder.setTextColor(R.id.tv_dept_name, BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
                    holder.setVisible(R.id.v_select_line, false);
                    holder.setVisible(R.id.v_divide_lines, false);
                }
            } else {
                holder.setTextColor(R.id.tv_dept_name, BaseApplication.getApp().getResources().getColor(R.color.colorMenuSelect));
                holder.setVisible(R.id.v_select_line, true);
            }
        } else {
            holder.setTextColor(R.id.tv_dept_name, BaseApplication.getApp().getResources().getColor(R.color.colorLabel));
            holder.setVisible(R.id.v_select_line, false);
        }
    }

    public int getVisiablePosition() {
        return visiablePosition;
    }

    public void setVisiablePosition(int visiablePosition) {
        this.visiablePosition = visiablePosition;
    }
}
