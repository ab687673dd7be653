/*
 * Looks up the five views a SearchRepairOrderActivity needs in a view tree, stores each in the
 * activity's fields, and clears them again on unbind. The one-argument constructor searches the
 * activity window's decor view. Each lookup throws if the id is missing or the view has a
 * different type. unbind works once per binding, and a second call throws because the target has
 * already been cleared.
 */
package com.evlalio.cjl.menu.repair.ui;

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

import com.app.config.R;

public class SearchRepairOrderActivity_ViewBinding implements Unbinder {
    /**
     * Records which activity's fields unbind must clear, and is null once unbind has run.
     */
    private SearchRepairOrderActivity target;

    @UiThread
    public SearchRepairOrderActivity_ViewBinding(SearchRepairOrderActivity target) {
        // Searching from the decor view covers the whole window, so the activity's content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchRepairOrderActivity_ViewBinding(SearchRepairOrderActivity target, View source) {
        this.target = target;

        target.etSearchContext = Utils.findRequiredViewAsType(source, R.id.et_search_context, "field 'etSearchContext'", EditText.class);
        target.ivInputDelete = Utils.findRequiredViewAsType(source, R.id.iv_input_delete, "field 'ivInputDelete'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
        target.clNoSearchResult = Utils.findRequiredViewAsType(source, R.id.cl_no_search_result, "field 'clNoSearchResult'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is nulled, so the fields below can still be cleared
        // and a repeated unbind is detected.
        SearchRepairOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearchContext = null;
        target.ivInputDelete = null;
        target.tvSearch = null;
        target.rvSearchResult = null;
        target.clNoSearchResult = null;
    }
}
