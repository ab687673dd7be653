/*
 * Centered confirmation dialog: show builds a fresh dialog with the caller's message and
 * confirm-button text and displays it. Confirm dismisses the dialog and calls the listener; cancel
 * only cancels.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.config.R;
import com.evlalio.cjl.util.ScreenUtils;

/**
 * @desc 员工删除提示
 */

public class DeleteEmployeeDialog {

    private CustomDialog dialog;
    private DeleteConfirmListener confirmListener;

    public void show(Context context, String operation, String operationProposal) {
        // Width is the screen width minus 47, e.g. 1080 becomes 1033. Each call assigns a new
        // dialog to the field.
        dialog = new CustomDialog(context, R.style.Dialog, R.layout.dialog_del_employee_confirm, ScreenUtils.getScreenWidth(context) - 47, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvOperationTips = (TextView) dialog.findViewById(R.id.tv_operation_tips);
        tvOperationTips.setText(operation);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvConfirm.setText(operationProposal);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss happens before the callback, so the listener runs with the dialog
                // already closing.
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirmClick();
                }
            }
        });
        dialog.show();
    }

    public void setConfirmClickListener(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Before the first show the field is null and this does nothing.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface DeleteConfirmListener {
        void onConfirmClick();
    }
}
