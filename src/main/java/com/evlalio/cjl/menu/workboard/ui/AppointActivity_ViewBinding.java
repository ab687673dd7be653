/*
 * Binds AppointActivity's RecyclerView and refresh layout to their views in the inflated layout,
 * and clears them on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches the root it is given. Utils.findRequiredViewAsType throws if an id is
 * missing or has the wrong type.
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

public class AppointActivity_ViewBinding implements Unbinder {
    private AppointActivity target;

    @UiThread
    public AppointActivity_ViewBinding(AppointActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointActivity_ViewBinding(AppointActivity target, View source) {
        this.target = target;

        target.rvApponit = Utils.findRequiredViewAsType(source, R.id.list_appoint, "field 'rvApponit'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointActivity target = this.target;
        // unbind works only once. The first call clears target, so a second call throws instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvApponit = null;
        target.refreshLayout=null;
    }
}
