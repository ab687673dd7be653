/*
 * Finds the repair-item list screen's search bar, search box, refresh layout, list, delete icon
 * and no-result panel by id and stores them in the activity's fields. unbind sets them back to
 * null.
 */
package com.evlalio.cjl.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.app.config.R;

/**
 * Binds the catalogue list screen's search bar, list and no-result panel by id.
 */
public class FixProjectActivity_ViewBinding implements Unbinder {
    private FixProjectActivity target;

    @UiThread
    public FixProjectActivity_ViewBinding(FixProjectActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FixProjectActivity_ViewBinding(FixProjectActivity target, View source) {
        // The activity is stored so that unbind can clear the same eight fields.
        this.target = target;

        // Each lookup throws when the id is missing or the view type does not match. The layout
        // must contain every view.
        target.cl_home_search = Utils.findRequiredViewAsType(source, R.id.cl_home_search, "field 'cl_home_search'", ConstraintLayout.class);
        target.rvWorkOrder = Utils.findRequiredViewAsType(source, R.id.rv_work_order, "field 'rvWorkOrder'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", TwinklingRefreshLayout.class);
        target.cl_search_root2 = Utils.findRequiredViewAsType(source, R.id.cl_search_root2, "field 'cl_search_root2'", ConstraintLayout.class);
        target.et_search_context = Utils.findRequiredViewAsType(source, R.id.et_search_context, "field 'et_search_context'", EditText.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.ivInputDelete = Utils.findRequiredViewAsType(source, R.id.iv_input_delete, "field 'ivInputDelete'", ImageView.class);
        target.clNoSearchResult = Utils.findRequiredViewAsType(source, R.id.cl_no_search_result, "field 'clNoSearchResult'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FixProjectActivity target = this.target;
        // Calling unbind again throws. A null target means the fields are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references means the activity's fields no longer keep the views alive.
        target.cl_home_search = null;
        target.rvWorkOrder = null;
        target.srlRefresh = null;
        target.cl_search_root2 = null;
        target.et_search_context = null;
        target.tv_search = null;
        target.ivInputDelete = null;
        target.clNoSearchResult = null;
    }
}
