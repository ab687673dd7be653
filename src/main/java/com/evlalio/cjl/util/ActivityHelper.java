/*
 * Attaches a global layout listener to the first child of the content frame, and resizes that
 * child whenever the bottom of the visible window moves.
 */
package com.evlalio.cjl.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps a screen's fields above the soft keyboard when the window draws under the status bar
 * (where adjustResize has no effect): while the keyboard is up, the content is cut to end at
 * its top edge.
 */
public class ActivityHelper {

    private final View content;
    private int lastVisibleBottom;

    /**
     * Must be called once the content view is set, since the constructor reads the first child of
     * the content frame; the listener holds the only reference to the helper.
     */
    public static void assistActivity(Activity activity) {
        new ActivityHelper(activity);
    }

    private ActivityHelper(Activity activity) {
        ViewGroup frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        // The requestLayout call below triggers another global layout, and this check stops that
        // pass from resizing again.
        if (visible.bottom == lastVisibleBottom) {
            return;
        }
        lastVisibleBottom = visible.bottom;
        int rootHeight = content.getRootView().getHeight();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // More than a quarter of the root hidden counts as the keyboard being open. With a root of
        // 2000 and a bottom of 1200, 800 is hidden, which is over 500; if the content starts at
        // screen top 0, its height becomes 1200.
        if (rootHeight - visible.bottom > rootHeight / 4) {
            int[] location = new int[2];
            content.getLocationOnScreen(location);
            params.height = visible.bottom - location[1];
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        content.requestLayout();
    }
}
