/*
 * Detects the soft keyboard showing and hiding by watching the visible height of an activity
 * window. A global layout listener on the decor view measures the visible frame after each layout
 * and compares it with the last height it recorded. A drop of more than 200 pixels is reported as
 * keyBoardShow and a rise of more than 200 as keyBoardHide, each with the difference. setListener
 * creates the watcher and attaches the listener in one call.
 */
package com.evlalio.cjl.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardWatcher {
    /**
     * Zero means no baseline yet; the first layout only records the height.
     */
    private int previousHeight;
    private View rootView;
    private KeyboardListener listener;

    public KeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                System.out.println(height + "");

                if (previousHeight == 0) {
                    previousHeight = height;
                } else {
                    if (previousHeight == height) {
                        return;
                    } else if (previousHeight - height > 200) { //键盘显示
                        int keyboardHeight = previousHeight - height;
                        if (listener != null) {
                            listener.keyBoardShow(keyboardHeight);
                        }
                        previousHeight = height;
                    } else if (height - previousHeight > 200) {
                        int keyboardHeight = height - previousHeight;
                        if (listener != null) {
                            listener.keyBoardHide(keyboardHeight);
                        }
                        previousHeight = height;
                    }
                }
            }
        });
    }

    public interface KeyboardListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private void attachListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * The watcher instance stays reachable only through the layout listener it registered on the
     * decor view.
     */
    public static void setListener(Activity activity, KeyboardListener listener) {
        new KeyboardWatcher(activity).attachListener(listener);
    }
}
