/*
 * Two-button confirm dialog with a message, whose views are bound in onCreate. Each button reports
 * true (exit) or false (cancel) to the callback before closing. The setters for the message,
 * button color and button text act only once the views exist, so they take effect only after the
 * dialog has been created, for example by show().
 */
package com.evlalio.cjl.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.config.R;

public class TipDialog extends Dialog implements View.OnClickListener {

    TextView titleText;
    Button cancelButton;
    Button exitButton;

    OnCallBackListener callback;

    public TipDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * This is the only constructor that sets a callback; with the other two, tapping either button
     * does nothing.
     */
    public TipDialog(@NonNull Context context, int themeResId, OnCallBackListener callback) {
        super(context, themeResId);
        this.callback = callback;
    }

    protected TipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set and the views are bound before super.onCreate is called.
        setContentView(R.layout.dialog_tip);
        initViews();
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tvContent);
        cancelButton = (Button) findViewById(R.id.cancel);
        exitButton = (Button) findViewById(R.id.exit);
        cancelButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    /**
     * Before onCreate, titleText is null and the text is dropped rather than kept for later.
     */
    public void setShowContent(String content) {
        if (titleText != null)
            titleText.setText(content);
    }

    public void setButtonColor(int color) {
        if (exitButton != null) {
            exitButton.setTextColor(color);
        }
    }

    public void setButtonText(String msg) {
        if (exitButton != null) {
            exitButton.setText(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cancel button closes through cancel(), which also fires any OnCancelListener,
            // while the exit button uses dismiss(). Either button closes the dialog only when a
            // callback is present.
            case R.id.cancel:
                if (callback != null) {
                    callback.onCallBack(false);
                    this.cancel();
                }
                break;
            case R.id.exit:
                if (callback != null) {
                    callback.onCallBack(true);
                    this.dismiss();
                }
                break;
            default:
                break;
        }
    }

    public interface OnCallBackListener {
        void onCallBack(boolean isExit);
    }
}
