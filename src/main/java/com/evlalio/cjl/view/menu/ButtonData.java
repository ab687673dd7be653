/*
 * Holds one button's icon and padding. buildIconButton converts the padding from dp to pixels
 * once, at build time, so a later density change is not followed. The icon can be swapped later;
 * the padding cannot.
 */
package com.evlalio.cjl.view.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One button of AllAngleExpandableButton: its icon and the padding around it.
 */
public class ButtonData {

    private Drawable icon;
    private final int paddingPx;

    private ButtonData(Drawable icon, int paddingPx) {
        this.icon = icon;
        this.paddingPx = paddingPx;
    }

    public static ButtonData buildIconButton(Context context, int iconResId, float paddingDp) {
        // For example, 8 dp at density 3 gives 24 px.
        int padding = Math.round(paddingDp * context.getResources().getDisplayMetrics().density);
        return new ButtonData(ContextCompat.getDrawable(context, iconResId), padding);
    }

    /**
     * Takes effect on the button's next redraw; the expandable button redraws after each expand
     * and collapse.
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    Drawable getIcon() {
        return icon;
    }

    int getPaddingPx() {
        return paddingPx;
    }
}
