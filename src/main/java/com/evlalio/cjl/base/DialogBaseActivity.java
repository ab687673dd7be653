/*
 * Base screen with the default state layouts and empty init hooks, plus a progress dialog that
 * subclasses show and dismiss around long work.
 */
package com.evlalio.cjl.base;

import com.app.config.R;
import com.evlalio.cjl.view.dialog.UploadingDialog2;

public abstract class DialogBaseActivity extends BaseActivity {

    protected UploadingDialog2 progressDialog;


    protected void showProgress(String msg) {
        // The dialog is created on first use and reused afterwards, with its message updated each
        // time; dismissProgress drops it, so the next call builds a new one.
        if (progressDialog == null) {
            progressDialog = new UploadingDialog2(this, msg);
        }
        progressDialog.setMessage(msg);
        progressDialog.showPopupWindow();
    }

    protected void dismissProgress() {
        // Nothing happens when no dialog exists or it isn't showing, and in the latter case the
        // instance is kept.
        if (progressDialog == null || !progressDialog.isShowing()) {
            return;
        }
        progressDialog.dismiss();
        progressDialog = null;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getNetErrorLayoutId() {
        return R.layout.net_error_view;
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
}
