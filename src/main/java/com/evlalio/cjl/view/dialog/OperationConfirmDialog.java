/*
 * Centered confirmation dialog. Each show call builds a new dialog with a message, optional
 * confirm-button text and a type code. Confirm dismisses the dialog and passes the type code back
 * to the listener, so one listener can serve several operations; cancel only cancels.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.config.R;
import com.evlalio.cjl.util.ScreenUtils;

/**
 * @desc 操作确认提示
 */

public class OperationConfirmDialog {

    private CustomDialog dialog;
    private OperationConfirmListener confirmListener;
    private TextView tvConfirm;

    public void show(Context context, String operation, String operationProposal, final int confirmType) {
        // Width is the screen width minus 47, e.g. 1080 becomes 1033.
        dialog = new CustomDialog(context, R.style.Dialog, R.layout.dialog_operation_confirm, ScreenUtils.getScreenWidth(context) - 47, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView tvOperationTips = (TextView) dialog.findViewById(R.id.tv_operation_tips);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        tvOperationTips.setText(operation);
        // A null or empty proposal leaves the confirm button's text and colour as the layout
        // defines them.
        if (!TextUtils.isEmpty(operationProposal)) {
            tvConfirm.setText(operationProposal);
            // Text equal to 删除 gets colorNavDelete; any other non-empty text gets colorMenuSelect.
            if ("删除".equals(operationProposal)) {
                tvConfirm.setTextColor(context.getResources().getColor(R.color.colorNavDelete));
            } else {
                tvConfirm.setTextColor(context.getResources().getColor(R.color.colorMenuSelect));
            }
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    // confirmType is captured from this show call, so each call reports its own
                    // code.
                    confirmListener.onConfirmClick(confirmType);
                }
            }
        });
        dialog.show();
    }

    public void setConfirmClickListener(OperationConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface OperationConfirmListener {
        void onConfirmClick(int type);
    }
}
