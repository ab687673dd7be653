/*
 * Connects QueryClientFragment's two bound fields to views in its inflated layout and clears them
 * again. The constructor looks up each id in source and casts it to the field's type, and
 * findRequiredViewAsType fails if a view is absent. unbind works once; a second call throws
 * IllegalStateException because target has already been set to null.
 */
package com.evlalio.cjl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.app.config.R;

public class QueryClientFragment_ViewBinding implements Unbinder {
    private QueryClientFragment target;

    @UiThread
    public QueryClientFragment_ViewBinding(QueryClientFragment target, View source) {
        this.target = target;
        target.rv_Query_Client = Utils.findRequiredViewAsType(source, R.id.rv_query_client, "field 'rv_Query_Client'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QueryClientFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv_Query_Client = null;
        target.refreshLayout = null;
    }
}
