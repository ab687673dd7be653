/*
 * Makes one ImageView per ButtonData and stacks them vertically with the main button at the
 * bottom, then shows or hides the sub-buttons according to the expanded state. A click on index 0
 * goes through onMainClick; clicks on the others go straight to the listener. setExpanded is the
 * only place the state changes, and it calls refresh, which also reapplies every icon.
 */
package com.evlalio.cjl.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlalio.cjl.account.event.CanotAcceptCarHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A round main button (the first ButtonData) with sub-buttons stacked above it, the first
 * nearest. Tapping the main button expands or collapses the stack once expansion is allowed
 * (setExpandFlag(true)); until then the tap posts a CanotAcceptCarHolder on EventBus instead.
 * Tapping a sub-button reports its index and collapses the stack.
 */
public class AllAngleExpandableButton extends LinearLayout {

    private static final int MAIN_SIZE_DP = 56;
    private static final int SUB_SIZE_DP = 48;

    /**
     * Index i of this list matches index i of buttons; createButton and refresh both rely on that.
     */
    private List<ButtonData> buttonDatas = new ArrayList<>();
    private final List<ImageView> buttons = new ArrayList<>();
    private ButtonEventListener listener;
    /**
     * False until setExpandFlag(true), so by default a tap on the main button only posts the
     * event.
     */
    private boolean expandFlag;
    private boolean expanded;

    public AllAngleExpandableButton(Context context) {
        this(context, null);
    }

    public AllAngleExpandableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setButtonDatas(List<ButtonData> buttonDatas) {
        // Assigned before the loop because createButton reads each padding from this list by
        // index.
        this.buttonDatas = buttonDatas;
        removeAllViews();
        buttons.clear();
        for (int i = 0; i < buttonDatas.size(); i++) {
            buttons.add(createButton(i));
        }
        // Sub-buttons from the last to the first, then the main button at the bottom.
        for (int i = buttons.size() - 1; i >= 0; i--) {
            // With three datas, the rows from top to bottom are 2, 1, 0, so the first sub-button
            // sits right above the main one.
            addView(buttons.get(i));
        }
        refresh();
    }

    public List<ButtonData> getButtonDatas() {
        return buttonDatas;
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        this.listener = listener;
    }

    /**
     * Whether the main button may expand the stack.
     */
    public void setExpandFlag(boolean expandFlag) {
        this.expandFlag = expandFlag;
    }

    private ImageView createButton(final int index) {
        ImageView button = new ImageView(getContext());
        // The main button is 56 dp square and sub-buttons are 48 dp; at density 2.75, 56 dp rounds
        // to 154 px.
        int size = dp(index == 0 ? MAIN_SIZE_DP : SUB_SIZE_DP);
        LayoutParams params = new LayoutParams(size, size);
        params.topMargin = dp(8);
        button.setLayoutParams(params);
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = buttonDatas.get(index).getPaddingPx();
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index == 0) {
                    onMainClick();
                } else {
                    if (listener != null) {
                        listener.onButtonClicked(index);
                    }
                    // The listener hears the click before the collapse, so it sees the stack still
                    // expanded.
                    setExpanded(false);
                }
            }
        });
        return button;
    }

    private void onMainClick() {
        if (!expandFlag) {
            EventBus.getDefault().post(new CanotAcceptCarHolder());
            return;
        }
        setExpanded(!expanded);
    }

    private void setExpanded(boolean expand) {
        // Setting the current state again does nothing, so onExpand and onCollapse fire once per
        // real change.
        if (expanded == expand) {
            return;
        }
        expanded = expand;
        if (listener != null) {
            if (expand) {
                listener.onExpand();
            } else {
                listener.onCollapse();
            }
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setImageDrawable(buttonDatas.get(i).getIcon());
            if (i > 0) {
                // The main button at index 0 is never hidden.
                buttons.get(i).setVisibility(expanded ? VISIBLE : GONE);
            }
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
