/*
 * Connects QueryFunctionFragment's eight bound fields to views in the inflated query layout, and
 * clears them when the view is torn down. The constructor looks up each id in source and casts it
 * to the field's declared type. findRequiredViewAsType fails, naming the field in its message,
 * when an id is absent or its view has another type. unbind nulls the same eight fields so the
 * fragment keeps no references to destroyed views.
 */
package com.evlalio.cjl.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class QueryFunctionFragment_ViewBinding implements Unbinder {
    private QueryFunctionFragment target;

    @UiThread
    public QueryFunctionFragment_ViewBinding(QueryFunctionFragment target, View source) {
        this.target = target;
        target.tlQueryTitle = Utils.findRequiredViewAsType(source, R.id.tl_query_title, "field 'tlQueryTitle'", TabLayout.class);
        target.etQuery = Utils.findRequiredViewAsType(source, R.id.et_query, "field 'etQuery'", EditText.class);
        target.ivInputDelete = Utils.findRequiredViewAsType(source, R.id.iv_input_delete, "field 'ivInputDelete'", ImageView.class);
        target.tvQuery = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tvQuery'", TextView.class);
        target.vpQueryResult = Utils.findRequiredViewAsType(source, R.id.vp_query_result, "field 'vpQueryResult'", ViewPager.class);
        // The layout id cl_search_bg is bound to search_layout, the container whose size
        // expandSearchBar changes.
        target.search_layout = Utils.findRequiredViewAsType(source, R.id.cl_search_bg, "field 'search_layout'", ConstraintLayout.class);
        target.ivHomeMenu = Utils.findRequiredViewAsType(source, R.id.iv_home_menu, "field 'ivHomeMenu'", ImageView.class);
        target.ivHomeNews = Utils.findRequiredViewAsType(source, R.id.iv_home_news, "field 'ivHomeNews'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QueryFunctionFragment target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tlQueryTitle = null;
        target.etQuery = null;
        target.ivInputDelete = null;
        target.tvQuery = null;
        target.vpQueryResult = null;
        target.search_layout = null;
        target.ivHomeMenu = null;
        target.ivHomeNews = null;
    }
}
