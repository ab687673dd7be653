/*
 * Centered progress popup that shows a message. Neither outside touches nor the back key close it,
 * so the caller must dismiss it. setMessage changes the text on the same view while it is showing.
 */
package com.evlalio.cjl.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.app.config.R;

import razerdp.basepopup.BasePopupWindow;

public class UploadingDialog2 extends BasePopupWindow {

    private final TextView messageView;

    public UploadingDialog2(Context context, String message) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setAllowDismissWhenTouchOutside(false);
        setBackground(0);
        setBackPressEnable(false);
        messageView = (TextView) findViewById(R.id.loading_tv_msg);
        setMessage(message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_file_uploading);
    }

}
