/*
 * Supplies the shared network-error, loading, error and empty layouts, plus empty initArguments,
 * initViews and initData, so a subclass only has to give its content layout and override the hooks
 * it needs.
 */
package com.evlalio.cjl.base;

import android.os.Bundle;
import android.view.View;

import com.app.config.R;

public abstract class DefaultBaseFragment extends BaseFragment {

    @Override
    protected int getNetErrorLayoutId() {
        return R.layout.net_error_view;
    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.loading_view;
    }

    @Override
    protected int getErrorLayoutId() {
        return R.layout.error_view;
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.empty_view;
    }

    @Override
    protected void initData() {
    }
}
