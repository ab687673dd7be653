/*
 * Renders a day-by-day timeline in which each row shows a date, a total amount and a nested
 * vertical list of that day's records, bound by CompleteRecordDetailAdapter. convert hands every
 * row to bindCompleteRecord. That method first styles the marker and the connecting line from the
 * row's layout position, then sums the day's fact amounts and attaches a fresh child adapter.
 * Tapping a child row starts RepairOrderDetailActivity with that record's service id under the
 * "orderId" extra, using the Context kept by the constructor.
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
import com.evlalio.cjl.account.bean.SevenDayRepairPayInfoBean;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.ScreenUtils;
import com.evlalio.cjl.menu.repair.ui.RepairOrderDetailActivity;

import java.util.List;

/**
 * 结算记录RV的Adapter
 */

public class CompleteRecordAdapter extends BaseQuickAdapter<SevenDayRepairPayInfoBean.DataBean, BaseViewHolder> {
    /**
     * Used only to build the Intent and call startActivity from the child click listener; binding
     * reads resources through the item view's own context.
     */
    private Context context;

    public CompleteRecordAdapter(@LayoutRes int layoutResId, @Nullable List<SevenDayRepairPayInfoBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SevenDayRepairPayInfoBean.DataBean item) {
        bindCompleteRecord(helper, item);

    }

    /**
     * RV数据绑定
     */
    protected void bindCompleteRecord(BaseViewHolder helper, final SevenDayRepairPayInfoBean.DataBean item) {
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
        // Both branches set text colour, icon size, left margin and line colour because recycled
        // views keep whatever the previous bind set. Icon centres line up: 16 + 22/2 = 27 dp for
        // the first row's check mark and 22 + 10/2 = 27 dp for the smaller dots.
        if (adapterPosition == 0) {

            helper.setTextColor(R.id.tv_time, helper.itemView.getContext().getResources().getColor(R.color.colorAlreadyRepair));
            ImageView ivIcon = helper.getView(R.id.iv_step_ok_tips);
            ivIcon.setImageResource(R.drawable.icon_step_ok);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ScreenUtils.dip2px(helper.itemView.getContext(), 22),
                    ScreenUtils.dip2px(helper.itemView.getContext(), 22));

            // 0 is ConstraintLayout's parent id, so the icon's left edge is pinned to the parent
            // and the margin is measured from there.
            layoutParams.leftToLeft = 0;
            layoutParams.setMargins(ScreenUtils.dip2px(helper.itemView.getContext(), 16), 0, 0, 0);
            ivIcon.setLayoutParams(layoutParams);

            helper.setBackgroundColor(R.id.v_line, helper.itemView.getContext().getResources().getColor(R.color.colorAlreadyRepair));
        } else {

            helper.setTextColor(R.id.tv_time, helper.itemView.getContext().getResources().getColor(R.color.colorLabel));
            ImageView ivIcon = helper.getView(R.id.iv_step_ok_tips);
            ivIcon.setBackgroundResource(R.drawable.step_due_bg);
            // Clears a check mark left by a recycled first-row view, so only the background dot
            // shows.
            ivIcon.setImageResource(0);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ScreenUtils.dip2px(helper.itemView.getContext(), 10),
                    ScreenUtils.dip2px(helper.itemView.getContext(), 10));
            layoutParams.leftToLeft = 0;
            layoutParams.setMargins(ScreenUtils.dip2px(helper.itemView.getContext(), 22), 0, 0, 0);
            ivIcon.setLayoutParams(layoutParams);

            helper.setBackgroundColor(R.id.v_line, helper.itemView.getContext().getResources().getColor(R.color.colorNavGray));
        }

        RecyclerView rvChild = helper.getView(R.id.rv_child);
        List<SevenDayRepairPayInfoBean.DataBean.ListBean> listBeans = item.getList();
        helper.setText(R.id.tv_time, item.getRptDate());
        // Sums every child's fact amount; an empty list leaves 0 and a null list throws
        // NullPointerException. Example: children of 120.5 and 79.5 give 200.0 before formatting.
        double num = 0;
        for (SevenDayRepairPayInfoBean.DataBean.ListBean listBean : listBeans) {
            num += listBean.getFactSumAmt();
        }
        helper.setText(R.id.tv_num, "金额合计：" + NumberUtils.doubleToString(num));

        LinearLayoutManager childLinearLayoutManager = new LinearLayoutManager(helper.itemView.getContext(),
                LinearLayoutManager.VERTICAL, false);

        // A new child adapter and layout manager are made on each bind, and the child adapter
        // receives the same list the click handler reads.
        CompleteRecordDetailAdapter childAdapter = new CompleteRecordDetailAdapter(R.layout.item_complete_record_detail, item.getList());

        rvChild.setLayoutManager(childLinearLayoutManager);
        rvChild.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the child adapter, so it indexes that same list; tapping the
                // third child reads get(2).
                SevenDayRepairPayInfoBean.DataBean.ListBean listBean = item.getList().get(position);
                String serviceId = listBean.getServiceId();
                Intent intent = new Intent(context, RepairOrderDetailActivity.class);
                intent.putExtra("orderId", serviceId);
                context.startActivity(intent);
            }
        });

    }

}
