package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's data set base: entries, label, colour and value-text settings
 * (public fields are what the chart draws with; sizes in dp, NaN form sizes take the legend's).
 */
public abstract class DataSet<T extends Entry> {
    private static final int DEFAULT_COLOR = Color.rgb(140, 234, 255);
    private final List<T> values;
    public final String label;
    /**
     * A single colour, where MPAndroidChart keeps a list of colours per set.
     */
    public int color = DEFAULT_COLOR;
    public boolean drawValues = true;
    public float valueTextSize = 9f;
    public float formLineWidth = Float.NaN;
    public float formSize = Float.NaN;
    private IValueFormatter valueFormatter;

    public DataSet(List<T> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<T> getValues() {
        return values;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void resetColors() {
        // Goes back to the default colour, while MPAndroidChart's resetColors empties the colour
        // list.
        color = DEFAULT_COLOR;
    }

    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The entry's value text, through the given formatter or with up to two decimals. */
    public String formatValue(Entry e, int dataSetIndex, ViewPortHandler viewPort) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(e.getY(), e, dataSetIndex, viewPort)
                : new DecimalFormat("0.##").format(e.getY());
    }
}
