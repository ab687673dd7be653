/*
 * Shows a centered CustomDialog with the dialog_file_uploading layout and closes it on request.
 * Each show creates a new dialog and replaces the stored one, and cancel closes only the latest
 * one. cancel does nothing before any show. The dialog has no buttons, but CustomDialog's
 * constructor lets a touch outside cancel it.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.app.config.R;
import com.evlalio.cjl.util.ScreenUtils;

public class UploadingDialog {
    private CustomDialog dialog;

    public UploadingDialog( ) {

    }

    public void show(Context context) {
        dialog = new CustomDialog(context, R.style.Dialog, R.layout.dialog_file_uploading,
                ScreenUtils.getScreenWidth(context) - 94 / 2, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        dialog.show();
    }

    public void cancel() {
        if (dialog != null)
            dialog.cancel();
    }

}
