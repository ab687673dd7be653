/*
 * Binds the eight widgets of the employee list screen into EmployeeInfoActivity's package-visible
 * fields and clears them on unbind: the search bars, list, refresh layout and no-result panel. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each lookup must find a view of the stated class or construction fails. After unbind
 * these fields are null, so later code in the activity must not touch them.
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

public class EmployeeInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null here means the bindings were already cleared, and a second unbind
     * then throws.
     */
    private EmployeeInfoActivity target;

    @UiThread
    public EmployeeInfoActivity_ViewBinding(EmployeeInfoActivity target) {
        // The content view must be set first, since every lookup starts at the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmployeeInfoActivity_ViewBinding(EmployeeInfoActivity target, View source) {
        this.target = target;
        // A missing id or a view of another class throws, and the quoted field name is included in
        // the message.
        target.cl_home_search = Utils.findRequiredViewAsType(source, R.id.cl_home_search, "field 'cl_home_search'", ConstraintLayout.class);
        target.rvWorkOrder = Utils.findRequiredViewAsType(source, R.id.rv_work_order, "field 'rvWorkOrder'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", TwinklingRefreshLayout.class);
        target.cl_search_root2 = Utils.findRequiredViewAsType(source, R.id.cl_search_root2, "field 'cl_search_root2'", ConstraintLayout.class);
        target.et_search_context = Utils.findRequiredViewAsType(source, R.id.et_search_context, "field 'et_search_context'", EditText.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.ivInputDelete = Utils.findRequiredViewAsType(source, R.id.iv_input_delete, "field 'ivInputDelete'", ImageView.class);
        // Every id listed here must exist in the layout used, even for views that start hidden.
        target.clNoSearchResult = Utils.findRequiredViewAsType(source, R.id.cl_no_search_result, "field 'clNoSearchResult'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmployeeInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated call fails at once rather than nulling the fields again.
        this.target = null;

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
