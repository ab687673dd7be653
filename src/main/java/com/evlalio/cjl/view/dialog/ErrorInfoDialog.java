/*
 * Centered popup that shows a message, with one confirm view that dismisses it. The constructor's
 * title appears at once. setTitleErrorMsg replaces that text on the same view, so one instance can
 * be reused for later errors.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.app.config.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @desc 公共错误消息提示dialog
 */

public class ErrorInfoDialog extends BasePopupWindow implements View.OnClickListener {

    private final TextView titleView;

    /**
     * Views are looked up right after super(context), relying on onCreateContentView's layout
     * being built by then.
     */
    public ErrorInfoDialog(Context context,String title) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);
    }

    public void setTitleErrorMsg(String msg) {
        titleView.setText(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_error_info_confirm);
    }
}
