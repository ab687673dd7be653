/*
 * Full-width popup that lists part search matches, showing a no-result text instead of the list
 * when there are none. The constructor copies the initial matches into its own list, which the
 * adapter displays. updateDataForShow refills that same list and refreshes the adapter, so one
 * popup can follow changing search results. Tapping a match dismisses the popup and hands the bean
 * to the select listener; the back key does not close it.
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
import com.evlalio.cjl.adapter.PartsSearchAdapter;
import com.evlalio.cjl.menu.repair.model.RepairPartsModel;
import com.evlalio.cjl.util.DensityUtils;
import com.evlalio.cjl.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * @desc 料号搜索
 */

public class PartsSearchDialog extends BasePopupWindow {

    /**
     * Owned list backing the adapter. It is cleared and refilled in place rather than replaced, so
     * the adapter keeps seeing it.
     */
    private List<RepairPartsModel.DataBean> data;
    private PartsSelectListener selectListener;
    private final PartsSearchAdapter adapter;
    private final RecyclerView recyclerView;
    private final TextView noResultView;

    public PartsSearchDialog(Context context, List<RepairPartsModel.DataBean> matcherList) {
        super(context);
        // The back key does not dismiss this popup.
        setBackPressEnable(false);
        setWidth(ScreenUtils.getScreenWidth(context));
        setAlignBackground(true);
        recyclerView = ((RecyclerView) findViewById(R.id.rv_search_result));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Because matcherList is copied, later changes to the caller's list appear only after
        // updateDataForShow is called with them.
        data = new ArrayList<>();
        data.addAll(matcherList);
        adapter = new PartsSearchAdapter(R.layout.item_search_select, data);
        recyclerView.setAdapter(adapter);

        noResultView = (TextView) findViewById(R.id.tv_no_result);
        // Exactly one of the list and the no-result text is visible; updateDataForShow repeats
        // this check after each refill.
        if (data.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                // The popup is already dismissed. An out-of-range position or a failure inside the
                // listener is printed rather than thrown.
                try {
                    if (selectListener != null) {
                        selectListener.onSelectCheck(data.get(position));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void updateDataForShow(List<RepairPartsModel.DataBean> matcherData) {
        // Clearing and then adding into the same list keeps the adapter's reference valid;
        // notifyDataSetChanged then redraws every row.
        data.clear();
        data.addAll(matcherData);
        if (data.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_search_select);
    }

    // Show animation: slides down from above
    @Override
    protected Animation onCreateShowAnimation() {
        // Starts the offset that DensityUtils.dipToPx gives for 350 above its place and comes to
        // rest over 150 ms, with overshoot tension 1.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0f, 0f, -DensityUtils.dipToPx(getContext(), 350f), 0f
        );
        translateAnimation.setDuration(150);
        translateAnimation.setInterpolator(new OvershootInterpolator(1));
        return translateAnimation;
    }

    // Dismiss animation: slides back up
    @Override
    protected Animation onCreateDismissAnimation() {
        // Goes from rest to the same offset above over 150 ms, with tension -4.
        float toDelta = -DensityUtils.dipToPx(getContext(), 350f);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0f, 0f, 0f, toDelta);
        translateAnimation.setDuration(150);
        translateAnimation.setInterpolator(new OvershootInterpolator(-4));
        return translateAnimation;
    }

    public void setOnSelectCheckListener(PartsSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface PartsSelectListener {
        void onSelectCheck(RepairPartsModel.DataBean dataBean);
    }
}
