package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's description text, drawn at the chart's bottom right.
 */
public class Description extends ComponentBase {
    /**
     * Empty by default, so nothing is drawn; MPAndroidChart starts with "Description Label".
     */
    public String text = "";

    public void setText(String text) {
        this.text = text;
    }
}
