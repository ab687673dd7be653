/*
 * Shows a full-width popup of repair project search results and reports the project the user taps.
 * It slides down from above when shown and back up when dismissed. The dialog keeps its own copy
 * of the items, and the adapter is built on that same list. updateDataForShow therefore clears and
 * refills that list in place, then notifies the adapter. Both the constructor and
 * updateDataForShow show either the list or a no-result text, depending on whether the copy is
 * empty. The back key does not close this popup.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.config.R;
import com.evlalio.cjl.adapter.ProjectSearchAdapter;
import com.evlalio.cjl.menu.repair.model.RepairProjectModel;
import com.evlalio.cjl.util.DensityUtils;
import com.evlalio.cjl.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ProjectSearchDialog extends BasePopupWindow {

    /**
     * This private copy is the list the adapter shows. After construction it is only cleared and
     * refilled, never replaced.
     */
    private List<RepairProjectModel.DataBean> items;
    private final ProjectSearchAdapter adapter;
    private ProjectSearchListener listener;
    private final RecyclerView recyclerView;
    private final TextView emptyView;

    public ProjectSearchDialog(Context context, List<RepairProjectModel.DataBean> items) {
        super(context);
        //屏蔽返回键
        setBackPressEnable(false);
        setWidth(ScreenUtils.getScreenWidth(context));
        setAlignBackground(true);
        //获取view
        //结果列表
        recyclerView = (RecyclerView) findViewById(R.id.rv_search_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        //获取数据
        this.items = new ArrayList<>();
        // Because the items are copied, later changes to the caller's list do not reach the popup
        // until updateDataForShow is called.
        this.items.addAll(items);
        //创建适配器，设置适配器
        adapter = new ProjectSearchAdapter(R.layout.item_search_select, this.items);
        recyclerView.setAdapter(adapter);
        //没有记录的view
        emptyView = (TextView) findViewById(R.id.tv_no_result);
        if (this.items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        //设置搜索列表项点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup closes before the callback. An exception from the listener, or from
                // reading the item at this position, is caught and printed, so the tap does not
                // crash the app.
                dismiss();
                try {
                    if (listener != null) {
                        listener.onSelectCheck(ProjectSearchDialog.this.items.get(position));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //更新显示数据
    public void updateDataForShow(List<RepairProjectModel.DataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        // An empty update shows the no-result text instead of an empty list.
        if (this.items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_search_select);
    }

    //出现动画
    @Override
    protected Animation onCreateShowAnimation() {
        // Starts 350 dp above its resting place, converted to pixels for the device, and slides
        // down over 150 ms with an overshoot tension of 1.
        TranslateAnimation showAnimation = new TranslateAnimation(
                0.0f, 0.0f,
                -DensityUtils.dipToPx(getContext(), 350.0f), 0.0f);
        showAnimation.setDuration(150);
        showAnimation.setInterpolator(new OvershootInterpolator(1.0f));
        return showAnimation;
    }

    //隐藏动画
    @Override
    protected Animation onCreateDismissAnimation() {
        TranslateAnimation hiddenAnimation = new TranslateAnimation(
                0.0f, 0.0f,
                0.0f, -DensityUtils.dipToPx(getContext(), 350.0f));

        hiddenAnimation.setDuration(150);
        // With tension -4, the interpolated value (t-1)^2*(-3(t-1)-4)+1 dips below zero at first,
        // about -0.05 at t=0.1, before it reaches 1. So the popup moves down slightly before it
        // rises 350 dp out of view.
        hiddenAnimation.setInterpolator(new OvershootInterpolator(-4.0f));

        return hiddenAnimation;
    }

    //点击回调
    public interface ProjectSearchListener {
        void onSelectCheck(RepairProjectModel.DataBean item);
    }

    //设置回调
    public void setOnSelectCheckListener(ProjectSearchListener listener) {
        this.listener = listener;
    }
}
