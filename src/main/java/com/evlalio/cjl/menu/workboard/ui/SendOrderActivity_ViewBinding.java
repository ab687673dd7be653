/*
 * Binds SendOrderActivity's list and refresh layout fields to the views with ids list_order and
 * refresh, taken from the window's decor view or from a given root. unbind nulls both fields. A
 * missing view or a view of the wrong type fails at bind time with the field named, and calling
 * unbind twice throws IllegalStateException.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.app.config.R;

public class SendOrderActivity_ViewBinding implements Unbinder {
    private SendOrderActivity target;

    @UiThread
    public SendOrderActivity_ViewBinding(SendOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendOrderActivity_ViewBinding(SendOrderActivity target, View source) {
        this.target = target;

        // The found view must be a RecyclerView, or binding fails with the quoted field name.
        target.rvOrder = Utils.findRequiredViewAsType(source, R.id.list_order, "field 'rvOrder'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOrder = null;
        target.refreshLayout = null;
    }
}
