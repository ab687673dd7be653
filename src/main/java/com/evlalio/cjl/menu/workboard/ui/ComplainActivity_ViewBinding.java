/*
 * Assigns ComplainActivity's RecyclerView and refresh layout fields from the inflated views, and
 * sets them back to null in unbind. Lookups go through Utils.findRequiredViewAsType, which throws
 * if an id is absent or has the wrong type. The single-argument constructor uses the activity's
 * decor view as the search root.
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

public class ComplainActivity_ViewBinding implements Unbinder {
    private ComplainActivity target;

    @UiThread
    public ComplainActivity_ViewBinding(ComplainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComplainActivity_ViewBinding(ComplainActivity target, View source) {
        this.target = target;

        target.rv_complain = Utils.findRequiredViewAsType(source, R.id.complain_rv, "field 'rv_complain'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplainActivity target = this.target;
        // Clearing target first makes any later unbind call fail with IllegalStateException
        // instead of writing to the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_complain = null;
        target.refreshLayout = null;
    }
}
