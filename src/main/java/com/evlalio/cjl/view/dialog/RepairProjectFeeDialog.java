/*
 * Shows a bottom popup with the selected repair projects and their running total. It works like
 * the parts fee popup, except that the adapter is also given the repairer's name. The dialog edits
 * its own copy of the projects. A delete or clear changes the copy, recomputes the total text,
 * tells the listener and refreshes the adapter. The total is not recomputed at construction, so
 * the caller's totalFee text stays on screen until the first change. Finish needs at least one
 * project; it closes the popup and then passes the copy to the listener.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.config.R;
import com.evlalio.cjl.adapter.RepairProjectFeeDetailAdapter;
import com.evlalio.cjl.menu.repair.model.RepairOrderDetailModel;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RepairProjectFeeDialog extends BasePopupWindow implements View.OnClickListener {
    private RepairProjectFeeListener listener;
    private final List<RepairOrderDetailModel.DataBean.ServiceItemsBean> items;
    private final RepairProjectFeeDetailAdapter adapter;
    private final TextView totalFeeView;
    /**
     * Used only for the prompts shown when clearing or finishing with no projects.
     */
    private Context context;

    public RepairProjectFeeDialog(Context context, String totalFee, String whoRepairName,
                                  List<RepairOrderDetailModel.DataBean.ServiceItemsBean> projectItems) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.BOTTOM);
        setWidth(ScreenUtils.getScreenWidth(context));
        findViewById(R.id.tv_clean_all).setOnClickListener(this);
        //标题后面指定的总计金额view，要更新动态传过来的总计金额
        totalFeeView = (TextView) findViewById(R.id.tv_total_fee);
        // Shown as given until the first delete or clear replaces it with the result of
        // calculateTotalFee.
        totalFeeView.setText(totalFee);
        totalFeeView.setOnClickListener(this);
        //完成
        findViewById(R.id.tv_finish).setOnClickListener(this);
        //向下的箭头
        findViewById(R.id.iv_down_arrow).setOnClickListener(this);
        findViewById(R.id.tv_total_fee).setOnClickListener(this);

        //recyclerview
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_fee_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        this.items = new ArrayList<>();
        this.items.addAll(projectItems);
        adapter = new RepairProjectFeeDetailAdapter(R.layout.item_repair_project_fee_detail, this.items);
        adapter.setWhoRepairName(whoRepairName);
        recyclerView.setAdapter(adapter);

        //查询列表项子项目点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        //删除数据
                        items.remove(position);
                        //执行删除项的回调方法
                        if (listener != null) {
                            // The index reported is from before the removal, so the listener has
                            // to remove the same index from its own list to stay in step. For rows
                            // A, B and C, tapping B reports 1 and leaves A and C here.
                            listener.onDeleteItem(position);
                        }
                        //更新总计金额
                        totalFeeView.setText(calculateTotalFee());
                        //更新显示列表
                        RepairProjectFeeDialog.this.adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //计算总计金额的方法
    private String calculateTotalFee() {
        // Adds up getAmt over the remaining projects. After a clear the loop does not run, and the
        // label shows 0 formatted by NumberUtils.doubleToString.
        double totalFee = 0;
        for (RepairOrderDetailModel.DataBean.ServiceItemsBean item : items) {
            totalFee += item.getAmt();
        }
        return "项目总计金额:" + NumberUtils.doubleToString(totalFee);
    }

    public void setOnRepairProjectListener(RepairProjectFeeListener listener) {
        this.listener = listener;
    }

    //通过接口定义删除项操作的回调方法
    public interface RepairProjectFeeListener {
        void onDeleteItem(int position);
        void onCleanAll();
        /**
         * onFinish gets the dialog's own list object, not a copy.
         */
        void onFinish(List<RepairOrderDetailModel.DataBean.ServiceItemsBean> items);
    }

    //对外公开总计金额的TextView
    public TextView getTotalFeeTextView() {
        return totalFeeView;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_repair_fee_detail);
    }

    //处理点击逻辑
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_down_arrow:
                dismiss();
                break;
            case R.id.tv_total_fee:
                dismiss();
                break;
            case R.id.tv_clean_all:
                // Clearing an empty list only shows a prompt, with no callback and no refresh.
                if (items.isEmpty()) {
                    Toast.makeText(context, "请添加维修项目", Toast.LENGTH_SHORT).show();
                    break;
                }

                items.clear();
                //清空总计金额
                totalFeeView.setText(calculateTotalFee());
                //回调清空操作
                if (listener != null) {
                    listener.onCleanAll();
                }

                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_finish:
                // With no projects, finishing shows a prompt and keeps the popup open. Otherwise
                // the popup closes before onFinish is called.
                if (items.isEmpty()) {
                    Toast.makeText(context, "请至少添加一个维修项目", Toast.LENGTH_SHORT).show();
                    break;
                }
                dismiss();
                if (listener != null) {
                    listener.onFinish(items);
                }
                break;
            default:
                break;
        }
    }
}
