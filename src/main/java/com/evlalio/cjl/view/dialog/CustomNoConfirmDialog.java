/*
 * Shows a tip message in a centered CustomDialog with a single button, and that button only
 * cancels the dialog. Each show builds a new dialog and replaces the stored one. cancel closes the
 * most recent one and does nothing before the first show.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.config.R;
import com.evlalio.cjl.util.ScreenUtils;

public class CustomNoConfirmDialog {

    private CustomDialog dialog;
    private NoConfirmClickListener listener;

    public CustomNoConfirmDialog() {

    }

    public void show(Context context, String tips) {
        // The dialog_custom_noconfirm layout must contain tv_confirm and tv_operation_tips,
        // because both are looked up and used right away.
        dialog = new CustomDialog(context, R.style.Dialog, R.layout.dialog_custom_noconfirm,
                ScreenUtils.getScreenWidth(context) - 94 / 2, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        TextView tipText = dialog.findViewById(R.id.tv_operation_tips);
        tipText.setText(tips);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    public void setConfirmClickListener(NoConfirmClickListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        if (dialog != null)
            dialog.cancel();
    }

    public interface NoConfirmClickListener {
        void onConfirmClick();
    }

}
