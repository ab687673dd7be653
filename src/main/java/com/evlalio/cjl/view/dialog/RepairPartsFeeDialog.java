/*
 * Shows a bottom popup with the selected repair parts and their running total, where the user can
 * delete one part, clear all of them, or finish. The dialog works on its own copy of the parts,
 * which the adapter shows. Every change removes or clears entries in that copy, recomputes the
 * total text from it and refreshes the adapter. The listener is told the deleted position, or that
 * everything was cleared, so the caller can make the same change in its own list. Finish passes
 * the copy itself to the listener and leaves the popup open. The arrow and total views only close
 * the popup.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.config.R;
import com.evlalio.cjl.adapter.RepairPartsFeeDetailAdapter;
import com.evlalio.cjl.menu.repair.model.RepairOrderDetailModel;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.ScreenUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RepairPartsFeeDialog extends BasePopupWindow implements View.OnClickListener {
    private RepairPartsFeeListener listener;
    private final List<RepairOrderDetailModel.DataBean.ServicePartsBean> items;
    private final RepairPartsFeeDetailAdapter adapter;
    private final TextView totalFeeView;
    /**
     * Used only for the prompt shown when the user tries to clear an empty list.
     */
    private Context context;

    public RepairPartsFeeDialog(Context context, String totalFee,
                                List<RepairOrderDetailModel.DataBean.ServicePartsBean> partsItems) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.BOTTOM);
        setWidth(ScreenUtils.getScreenWidth(context));
        findViewById(R.id.tv_clean_all).setOnClickListener(this);
        //标题后面指定的总计金额view，要更新动态传过来的总计金额
        totalFeeView = (TextView) findViewById(R.id.tv_total_fee);
        // The caller's totalFee text appears here first, but a few lines below it is replaced by
        // the total computed from partsItems.
        totalFeeView.setText(totalFee);
        totalFeeView.setOnClickListener(this);
        //完成
        findViewById(R.id.tv_finish).setOnClickListener(this);
        //向下的箭头
        findViewById(R.id.iv_down_arrow).setOnClickListener(this);
        findViewById(R.id.tv_total_fee).setOnClickListener(this);
        //标题文字和总计金额view
        TextView titleNameView = (TextView) findViewById(R.id.tv_title);
        TextView titleFeeView = (TextView) findViewById(R.id.tv_total_fee);
        titleNameView.setText("已选配件");
        //recyclerview
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_fee_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        this.items = new ArrayList<>();
        this.items.addAll(partsItems);
        adapter = new RepairPartsFeeDetailAdapter(R.layout.item_repair_parts_fee_detail, this.items);
        recyclerView.setAdapter(adapter);
        Logger.json(JSON.toJSONString(this.items));
        //初始化总计金额
        totalFeeView.setText(calculateTotalFee());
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
                            // The item is removed before the callback, so the listener gets the
                            // index the item had before deletion. For example, deleting the third
                            // row reports 2, and this list already holds the former fourth part at
                            // that index.
                            listener.onDeleteItem(position);
                        }
                        //更新总计金额
                        totalFeeView.setText(calculateTotalFee());
                        //更新显示列表
                        RepairPartsFeeDialog.this.adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //计算总计金额的方法
    private String calculateTotalFee() {
        // Adds up getAmt over the current copy as a double, so amounts of 12.5 and 7.5 give 20. An
        // empty list gives 0. The result is formatted by NumberUtils.doubleToString after the
        // parts total label.
        double totalFee = 0;
        for (RepairOrderDetailModel.DataBean.ServicePartsBean item : items) {
            totalFee += item.getAmt();
        }
        return "配件总计金额:" + NumberUtils.doubleToString(totalFee);
    }

    //通过接口定义删除项操作的回调方法
    public interface RepairPartsFeeListener {
        /**
         * onDeleteItem gets the index from before the removal. onFinish gets the dialog's own list
         * object, so the receiver shares it with the dialog and does not get a copy.
         */
        void onDeleteItem(int position);
        void onCleanAll();
        void onFinish(List<RepairOrderDetailModel.DataBean.ServicePartsBean> targetItems);
    }

    //通过执行下列方法，设置可以出现删除回调接口对象
    public void setOnRepairPartsListener(RepairPartsFeeListener listener) {
        this.listener = listener;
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
                // Clearing an empty list only shows a prompt and skips the callback.
                if (items.isEmpty()) {
                    Toast.makeText(context, "请添加维修配件", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The list is emptied and the total reset to 0 before onCleanAll, so the listener
                // already sees the cleared total text.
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
                // Finish neither checks for an empty list nor closes the popup here.
                if (listener != null) {
                    listener.onFinish(items);
                }
                break;
            default:
                break;
        }
    }
}
