package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's y axis (left or right of the chart).
 */
public class YAxis extends AxisBase {
    public final boolean left;
    public boolean drawZeroLine;
    public float zeroLineWidth = 1f;
    public int zeroLineColor = Color.GRAY;

    /**
     * The side is a boolean here; MPAndroidChart's constructor takes an AxisDependency of LEFT or
     * RIGHT.
     */
    public YAxis(boolean left) {
        this.left = left;
    }

    /** true starts the axis at 0; false takes the minimum from the data again. */
    public void setStartAtZero(boolean startAtZero) {
        minimum = startAtZero ? 0f : Float.NaN;
    }

    public void setDrawZeroLine(boolean draw) {
        drawZeroLine = draw;
    }

    public void setZeroLineWidth(float width) {
        zeroLineWidth = width;
    }

    public void setZeroLineColor(int color) {
        zeroLineColor = color;
    }
}
