/*
 * Wraps a CustomDialog that shows a tip message with confirm and cancel buttons. Each call to show
 * builds a fresh centered dialog and replaces the stored one, so cancel acts only on the most
 * recent one. The cancel button just cancels the dialog; confirm dismisses it and then notifies
 * the listener.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.config.R;
import com.evlalio.cjl.util.ScreenUtils;

public class CustomConfirmDialog {
    private CustomDialog dialog;
    /**
     * Read when confirm is clicked, so it may be set before or after show; if it is null, confirm
     * only dismisses.
     */
    private ConfirmClickListener listener;

    public CustomConfirmDialog() {

    }

    public void show(Context context, String tips) {
        dialog = new CustomDialog(context, R.style.Dialog, R.layout.dialog_custom_confirm,
                ScreenUtils.getScreenWidth(context) - 94 / 2, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tipText = dialog.findViewById(R.id.tv_operation_tips);
        tipText.setText(tips);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        });
        dialog.show();
    }

    public void setConfirmClickListener(ConfirmClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing before the first show, because dialog is still null until then.
     */
    public void cancel() {
        if (dialog != null)
            dialog.cancel();
    }

    public interface ConfirmClickListener {
        void onConfirmClick();
    }

}
