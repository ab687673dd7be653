/*
 * Finds the RecyclerView and the TwinklingRefreshLayout in a SevenDayRepairPayInfoActivity's view
 * tree and assigns them to its rvRoot and srlRefresh fields. The one-argument constructor searches
 * the activity's window decor view, and the two-argument one searches any given root. unbind nulls
 * both fields.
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

public class SevenDayRepairPayInfoActivity_ViewBinding implements Unbinder {
    private SevenDayRepairPayInfoActivity target;

    @UiThread
    public SevenDayRepairPayInfoActivity_ViewBinding(SevenDayRepairPayInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SevenDayRepairPayInfoActivity_ViewBinding(SevenDayRepairPayInfoActivity target, View source) {
        this.target = target;

        target.rvRoot = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'rvRoot'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SevenDayRepairPayInfoActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRoot = null;
        target.srlRefresh = null;
    }
}
