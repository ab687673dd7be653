package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

/**
 * Stand-in for MPAndroidChart's viewport: the horizontal scale and scroll the chart draws with.
 */
public class ViewPortHandler {
    private final Matrix touch = new Matrix();
    private final float[] values = new float[9];

    /**
     * Applies no scale or translation limits, unlike MPAndroidChart, which clamps both here.
     */
    public Matrix refresh(Matrix matrix, View chart, boolean invalidate) {
        touch.set(matrix);
        if (invalidate) {
            chart.invalidate();
        }
        return touch;
    }

    public float getScaleX() {
        touch.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getTransX() {
        touch.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    /** Scrolls by dx, keeping the scaled content over the content width. */
    public void translateX(float dx, float contentWidth) {
        float to = Math.max(contentWidth * (1 - getScaleX()), Math.min(0, getTransX() + dx));
        touch.postTranslate(to - getTransX(), 0);
    }
}
