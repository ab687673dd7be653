/*
 * Renders a day-by-day timeline in which each row shows a date, a record count and a nested
 * vertical list bound by PickCarRecordDetailAdapter. convert delegates to bindPickCarRecord. That
 * method styles the marker and the connecting line from the row's layout position, then sets the
 * date and count and attaches a fresh child adapter. Tapping a child row opens
 * RepairOrderDetailActivity with that record's service id as the "orderId" extra, started from the
 * Context kept by the constructor.
 */
package com.evlalio.cjl.menu.workboard.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.config.R;
import com.evlalio.cjl.account.bean.SevenDayRepairInfoBean;
import com.evlalio.cjl.util.ScreenUtils;
import com.evlalio.cjl.menu.repair.ui.RepairOrderDetailActivity;

import java.util.List;

/**
 * ClassName:PickCarRecordAdapter<br/>
 * Description: 近七日接车记录二级列表
 */
public class PickCarRecordAdapter extends BaseQuickAdapter<SevenDayRepairInfoBean.DataBean, BaseViewHolder> {
    /**
     * Used only by the child click listener to build and start the Intent.
     */
    private Context context;

    public PickCarRecordAdapter(@LayoutRes int layoutResId, @Nullable List<SevenDayRepairInfoBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, SevenDayRepairInfoBean.DataBean item) {
        bindPickCarRecord(helper, item);
    }

    /**
     * 数据绑定
     */
    protected void bindPickCarRecord(BaseViewHolder helper, final SevenDayRepairInfoBean.DataBean item) {
        int adapterPosition = helper.getLayoutPosition();
        int size = getItemCount();
        Logger.e("count=" + size);
        /**
         * 让最后一条没有下面的线条
         */
        if (adapterPosition == (size - 1 - getFooterLayoutCount())) {
            helper.setVisible(R.id.v_line, false);
        } else {
            helper.setVisible(R.id.v_line, true);
        }
        // Each branch sets text colour, icon size, margin and line colour, because recycled views
        // carry over the last bind's values. The 22 dp check icon at a 16 dp margin and the 10 dp
        // dot at a 22 dp margin both centre at 27 dp from the parent's left.
        if (adapterPosition == 0) {

            helper.setTextColor(R.id.tv_time, helper.itemView.getContext().getResources().getColor(R.color.colorAlreadyRepair));
            ImageView ivIcon = helper.getView(R.id.iv_step_ok_tips);
            ivIcon.setImageResource(R.drawable.icon_step_ok);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ScreenUtils.dip2px(helper.itemView.getContext(), 22),
                    ScreenUtils.dip2px(helper.itemView.getContext(), 22));

            layoutParams.leftToLeft = 0;
            layoutParams.setMargins(ScreenUtils.dip2px(helper.itemView.getContext(), 16), 0, 0, 0);
            ivIcon.setLayoutParams(layoutParams);

            helper.setBackgroundColor(R.id.v_line, helper.itemView.getContext().getResources().getColor(R.color.colorAlreadyRepair));
        } else {

            helper.setTextColor(R.id.tv_time, helper.itemView.getContext().getResources().getColor(R.color.colorLabel));
            ImageView ivIcon = helper.getView(R.id.iv_step_ok_tips);
            ivIcon.setBackgroundResource(R.drawable.step_due_bg);
            // Image id 0 clears a check mark left by a recycled first-row view.
            ivIcon.setImageResource(0);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ScreenUtils.dip2px(helper.itemView.getContext(), 10),
                    ScreenUtils.dip2px(helper.itemView.getContext(), 10));
            layoutParams.leftToLeft = 0;
            layoutParams.setMargins(ScreenUtils.dip2px(helper.itemView.getContext(), 22), 0, 0, 0);
            ivIcon.setLayoutParams(layoutParams);

            helper.setBackgroundColor(R.id.v_line, helper.itemView.getContext().getResources().getColor(R.color.colorNavGray));
        }

        RecyclerView rvChild = helper.getView(R.id.rv_child);
        helper.setText(R.id.tv_time, item.getRptDate());
        // The count is the child list's size, so an empty day shows 接车量：0 and a null list throws
        // NullPointerException.
        helper.setText(R.id.tv_num, "接车量：" + item.getList().size());
        LinearLayoutManager childLinearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(),
                LinearLayoutManager.VERTICAL, false);
        // The child adapter receives the same list as item.getList(), so click positions index it
        // directly.
        PickCarRecordDetailAdapter childAdapter = new PickCarRecordDetailAdapter(R.layout.item_pickcar_record_detail,
                item.getList());
        rvChild.setLayoutManager(childLinearLayoutManager);
        rvChild.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position from the child adapter maps to get(position) on that shared list.
                SevenDayRepairInfoBean.DataBean.ListBean listBean = item.getList().get(position);
                String serviceId = listBean.getServiceId();
                Intent intent = new Intent(context, RepairOrderDetailActivity.class);
                intent.putExtra("orderId", serviceId);
                context.startActivity(intent);
            }
        });
    }
}
