/*
 * Shows a centered popup with a title and two buttons, and reports which button was pressed. The
 * constructor sets the title text and wires both buttons to onClick. Either button dismisses the
 * popup first and then calls the registered listener, if there is one. The button captions can be
 * changed after construction.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.app.config.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 通用基本信息确认框
 */

public class CommonInfoConfirmDialog extends BasePopupWindow implements View.OnClickListener {

    private final TextView cancelView;
    private final TextView sureView;

    /**
     * Views are looked up right after super(context), which relies on the base popup having
     * already inflated the layout returned by onCreateContentView.
     */
    public CommonInfoConfirmDialog(Context context, String title) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
        sureView = findViewById(R.id.tv_sure);
        sureView.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public void setCancelText(String cancel) {
        cancelView.setText(cancel);
    }

    public void setSureText(String sure) {
        sureView.setText(sure);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_common_info_confirm);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                if (listener != null) {
                    listener.onCancelConfirm();
                }
                break;
            case R.id.tv_sure:
                dismiss();
                if (listener != null) {
                    listener.onSureConfirm();
                }
                break;
        }
    }

    /**
     * Read at click time, so a listener set after the popup is shown still gets the result; while
     * it is null, a click only dismisses.
     */
    private CommonInfoConfirmListener listener;

    public void setOnSureConfirmListener(CommonInfoConfirmListener listener) {
        this.listener = listener;
    }

    public interface CommonInfoConfirmListener {
        void onSureConfirm();

        void onCancelConfirm();
    }
}
