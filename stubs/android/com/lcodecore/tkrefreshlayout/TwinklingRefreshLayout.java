// Stands in for TwinklingRefreshLayout 1.0.x (com.lcodecore.tkrefreshlayout): TwinklingRefreshLayout.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A FrameLayout around one scrolling child: dragging the child down while it is at its top pulls the
 * header into view, and letting go past the header's height refreshes (as does startRefresh()).
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private final float headHeight, maxHeadHeight;
    private final int touchSlop;
    private FrameLayout headerLayout;
    private IHeaderView headerView;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true, enableLoadmore = true, refreshing, dragging;
    private float downY, offset;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed heights; TwinklingRefreshLayout reads them from the layout's XML attributes, which
        // this stub ignores.
        float density = getResources().getDisplayMetrics().density;
        headHeight = 60 * density;
        maxHeadHeight = 120 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    /**
     * Stored but never read; this stub has no bottom load-more, which TwinklingRefreshLayout runs
     * when this is on.
     */
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setHeaderView(IHeaderView header) {
        if (headerLayout == null) {
            headerLayout = new FrameLayout(getContext());
            addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.TOP));
        }
        headerLayout.removeAllViews();
        headerLayout.addView(header.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        headerView = header;
        setOffset(offset);
    }

    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        setOffset(headHeight);
        if (headerView != null) {
            headerView.startAnim(maxHeadHeight, headHeight);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView == null) {
            setOffset(0);
            return;
        }
        headerView.onFinish(() -> {
            setOffset(0);
            headerView.reset();
        });
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerLayout) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void setOffset(float y) {
        offset = y;
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
        if (headerLayout != null) {
            headerLayout.setTranslationY(y - headHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull()
                && ev.getY() - downY > touchSlop && (content() == null || !content().canScrollVertically(-1))) {
            dragging = true;
        }
        return dragging;
    }

    private boolean canPull() {
        return enableRefresh && isEnabled() && !refreshing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    setOffset(Math.min(maxHeadHeight, Math.max(0, (ev.getY() - downY) / 2)));
                    if (headerView != null) {
                        headerView.onPullingDown(offset / headHeight, maxHeadHeight, headHeight);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= headHeight) {
                        startRefresh();
                    } else {
                        if (headerView != null) {
                            headerView.onPullReleasing(offset / headHeight, maxHeadHeight, headHeight);
                        }
                        setOffset(0);
                        if (headerView != null) {
                            headerView.reset();
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
