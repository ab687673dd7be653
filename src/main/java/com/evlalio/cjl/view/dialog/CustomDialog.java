/*
 * Dialog subclass that inflates a given layout and sizes and positions its window from an explicit
 * width, height and gravity. Every constructor funnels into initWindow. The constructors without a
 * theme use R.style.Dialog, and those without a gravity center the window. Dismissing also hides
 * the soft keyboard when a text view holds focus.
 */
package com.evlalio.cjl.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.app.config.R;

public class CustomDialog extends Dialog {

    /**
     * Used only by the two-argument constructor. The value goes straight into the window's layout
     * params, so it is in pixels.
     */
    private static int DEFAULT_WIDTH = 160;
    private static int DEFAULT_HEIGHT = 120;

    public CustomDialog(Context context, int layout) {
        this(context, layout, DEFAULT_WIDTH, DEFAULT_HEIGHT);
    }

    public CustomDialog(Context context, int theme, int layout, int width, int height) {
        this(context, theme, layout, width, height, Gravity.CENTER);
    }

    public CustomDialog(Context context, int theme, int layout, int width, int height, int gravity) {
        super(context, theme);
        initWindow(layout, width, height, gravity);
        setCanceledOnTouchOutside(true);
    }

    public CustomDialog(Context context, int layout, int width, int height) {
        super(context, R.style.Dialog);
        initWindow(layout, width, height, Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    public CustomDialog(Context context, int layout, int width, int height, boolean cancelable, boolean touchOutside) {
        super(context, R.style.Dialog);
        initWindow(layout, width, height, Gravity.CENTER);
        setCanceledOnTouchOutside(touchOutside);
        setCancelable(cancelable);
    }

    /**
     * setContentView runs first, and then the window's current attributes are edited and written
     * back with setAttributes. Width and height may also be ViewGroup.LayoutParams constants such
     * as WRAP_CONTENT.
     */
    private void initWindow(int layoutId, int width, int height, int gravity) {
        setContentView(layoutId);
        Window window = getWindow();
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.width = width;
        windowAttributes.height = height;
        windowAttributes.gravity = gravity;
        window.setAttributes(windowAttributes);
    }

    @Override
    public void dismiss() {
        // EditText extends TextView, so a focused input field has its keyboard closed before the
        // dialog goes away.
        View localView = getCurrentFocus();
        if (localView instanceof TextView) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
        super.dismiss();
    }

}
