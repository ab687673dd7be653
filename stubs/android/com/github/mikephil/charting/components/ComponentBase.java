package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's chart part base. The public fields are what the chart draws
 * with; sizes are in dp.
 */
public abstract class ComponentBase {
    public boolean enabled = true;
    public float textSize = 10f;
    public int textColor = Color.BLACK;
    public float xOffset = 5f;
    public float yOffset = 5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setXOffset(float offset) {
        xOffset = offset;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }
}
