/*
 * Points the list library's load-more footer at this app's custom layout and the ids of its
 * loading, failed and end views.
 */
package com.evlalio.cjl.view;

import com.app.config.R;

/**
 * The load-more footer of the repair-order lists, in their own layout.
 */
public class CustomLoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        // The three ids below must exist in this layout, or the library cannot switch the footer's
        // states.
        return R.layout.view_custom_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
