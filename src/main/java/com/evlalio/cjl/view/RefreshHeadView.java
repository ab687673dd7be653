/*
 * A pull-to-refresh header that swaps a status label while the user pulls, and shows a GIF while
 * refreshing. The refresh layout calls onPullingDown and onPullReleasing during the gesture, then
 * startAnim when refreshing begins. It calls onFinish when refreshing ends and reset to go back to
 * the idle state. Both constructor chains reach the three-argument constructor, which inflates the
 * layout.
 */
package com.evlalio.cjl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.app.config.R;

import pl.droidsonroids.gif.GifImageView;

public class RefreshHeadView extends FrameLayout implements IHeaderView {
    private TextView refreshText;
    /**
     * Shown below the trigger point. releaseOverText is shown past it, and the two strings hold
     * the same text at first.
     */
    private String releaseText = "松开立即刷新";
    private String releaseOverText = "松开立即刷新";
    private String refreshingText = "正在刷新";
    private GifImageView loadingGif;

    public RefreshHeadView(Context context) {
        this(context, null);
    }

    public RefreshHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Takes effect at the next startAnim call.
     */
    public void setRefreshingStr(String refreshingStr) {
        this.refreshingText = refreshingStr;

    }

    public RefreshHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with no parent and then added as the only child, so this view wraps the layout.
        View view = View.inflate(getContext(), R.layout.refresh_head_view, null);
        refreshText = (TextView) view.findViewById(R.id.tv_refresh_text);
        loadingGif = (GifImageView) view.findViewById(R.id.giv_refresh);
        refreshText.setVisibility(View.VISIBLE);
        // The idle state starts with the label showing and the GIF hidden, the same state that
        // reset restores.
        loadingGif.setVisibility(View.GONE);
        addView(view);
    }


    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // A fraction below 1 means the pull is short of the trigger height. At exactly 1 neither
        // branch runs, so the label keeps its last text.
        if (fraction < 1f) {
            refreshText.setText(releaseText);
        }
        if (fraction > 1f) {
            refreshText.setText(releaseOverText);
        }
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        if (fraction < 1f) {
            refreshText.setText(releaseText);
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        // The text is set and then hidden at once, so only the GIF is visible during refresh.
        refreshText.setText(refreshingText);
        refreshText.setVisibility(View.GONE);
        loadingGif.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        // Reports the end straight away with no closing animation, so the layout can finish at
        // once.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        refreshText.setText(releaseText);
        refreshText.setVisibility(View.VISIBLE);
        loadingGif.setVisibility(View.GONE);

    }

    @Override
    public View getView() {
        // The header is its own view, because the inflated layout was added inside it.
        return this;
    }
}
