/*
 * Finds the RecyclerView and the TwinklingRefreshLayout in a SevenDayRepairInfoActivity's view
 * tree and assigns them to its rvRoot and srlRefresh fields. The one-argument constructor searches
 * the activity's window decor view. The two-argument constructor searches whatever root it is
 * given. unbind sets both fields back to null.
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

public class SevenDayRepairInfoActivity_ViewBinding implements Unbinder {
    private SevenDayRepairInfoActivity target;

    @UiThread
    public SevenDayRepairInfoActivity_ViewBinding(SevenDayRepairInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SevenDayRepairInfoActivity_ViewBinding(SevenDayRepairInfoActivity target, View source) {
        this.target = target;

        target.rvRoot = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'rvRoot'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SevenDayRepairInfoActivity target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of silently
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRoot = null;
        target.srlRefresh = null;
    }
}
