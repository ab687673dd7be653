/*
 * Builds a FrameLayout and inflates every configured state layout into it once, keyed by layout id
 * in a SparseArray. Each show method passes its state's layout id to show(), which makes that id's
 * view visible, hides the rest and calls the listener only for views whose visibility really
 * changed. The Builder collects the ids and the listener and is kept by the manager, which reads
 * its ids again on every show.
 */
package com.evlalio.cjl.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * One frame holding a screen's content, loading, empty, error and network-error layouts, of
 * which one shows at a time (the content at first). All are inflated at build time, so views in
 * any of them can be bound at once; states that name the same layout share one view, and a
 * layout id of 0 means the state has no view.
 */
public class StatusLayoutManager {

    /**
     * Called only on an actual change of visibility, never for a view that is already in the
     * requested state.
     */
    public interface OnShowHideViewListener {
        void onShowView(View view, int id);

        void onHideView(View view, int id);
    }

    private final FrameLayout rootLayout;
    /**
     * Keys are layout ids, so two states given the same id map to one view.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Builder builder;

    private StatusLayoutManager(Builder builder) {
        this.builder = builder;
        rootLayout = new FrameLayout(builder.context);
        // Weight 1 makes the frame take the space left by the title bar in the base layout.
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        LayoutInflater inflater = LayoutInflater.from(builder.context);
        // The content layout is added first, so it sits lowest in the frame's drawing order.
        int[] ids = {builder.contentLayoutId, builder.loadingLayoutId, builder.emptyDataLayoutId,
                builder.errorLayoutId, builder.netWorkErrorLayoutId};
        for (int id : ids) {
            // Skipping 0 and ids already inflated means an unset state adds no view and a repeated
            // id is inflated once.
            if (id != 0 && views.get(id) == null) {
                View view = inflater.inflate(id, rootLayout, false);
                // Only the content view starts visible; with no content id, every view starts
                // hidden.
                view.setVisibility(id == builder.contentLayoutId ? View.VISIBLE : View.GONE);
                rootLayout.addView(view);
                views.put(id, view);
            }
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public View getRootLayout() {
        return rootLayout;
    }

    /**
     * If a state's id is 0, show(0) matches no key and so hides every view.
     */
    public void showContent() {
        show(builder.contentLayoutId);
    }

    public void showLoading() {
        show(builder.loadingLayoutId);
    }

    public void showEmptyData() {
        show(builder.emptyDataLayoutId);
    }

    public void showError() {
        show(builder.errorLayoutId);
    }

    public void showNetWorkError() {
        show(builder.netWorkErrorLayoutId);
    }

    private void show(int layoutId) {
        // SparseArray iterates in ascending key order, so listener calls follow layout id order,
        // not the order of the states.
        for (int i = 0; i < views.size(); i++) {
            View view = views.valueAt(i);
            int id = views.keyAt(i);
            boolean visible = id == layoutId;
            // For example, with the content showing, showLoading() hides the content (onHideView)
            // and shows loading (onShowView); calling it again changes nothing and fires nothing.
            if (visible != (view.getVisibility() == View.VISIBLE)) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
                if (builder.listener != null) {
                    if (visible) {
                        builder.listener.onShowView(view, id);
                    } else {
                        builder.listener.onHideView(view, id);
                    }
                }
            }
        }
    }

    /**
     * Every id starts at 0, which means the state has no view, and the listener starts as null.
     */
    public static class Builder {
        private final Context context;
        private int contentLayoutId;
        private int loadingLayoutId;
        private int emptyDataLayoutId;
        private int errorLayoutId;
        private int netWorkErrorLayoutId;
        private OnShowHideViewListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutId) {
            contentLayoutId = layoutId;
            return this;
        }

        public Builder loadingView(int layoutId) {
            loadingLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataView(int layoutId) {
            emptyDataLayoutId = layoutId;
            return this;
        }

        public Builder errorView(int layoutId) {
            errorLayoutId = layoutId;
            return this;
        }

        public Builder netWorkErrorView(int layoutId) {
            netWorkErrorLayoutId = layoutId;
            return this;
        }

        public Builder onShowHideViewListener(OnShowHideViewListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
