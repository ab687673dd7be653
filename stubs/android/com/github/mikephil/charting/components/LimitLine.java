package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's limit line: a labelled horizontal line at a value.
 */
public class LimitLine extends ComponentBase {
    public final float limit;
    public final String label;
    public float lineWidth = 2f;
    /**
     * MPAndroidChart clamps the width to 0.2 to 12 and uses a softer red by default; this stub
     * does neither.
     */
    public int lineColor = Color.RED;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }
}
