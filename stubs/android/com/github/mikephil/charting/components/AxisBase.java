package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's axis base: range, labels, grid and axis line settings. A NaN
 * minimum or maximum means "from the data".
 */
public abstract class AxisBase extends ComponentBase {
    public IAxisValueFormatter formatter;
    public float minimum = Float.NaN;
    public float maximum = Float.NaN;
    public int labelCount = 6;
    public boolean forceLabels;
    public float granularity;
    public boolean drawGridLines = true;
    public int gridColor = Color.LTGRAY;
    public DashPathEffect gridDash;
    public boolean drawAxisLine = true;
    public float axisLineWidth = 1f;
    public int axisLineColor = Color.GRAY;
    public final List<LimitLine> limitLines = new ArrayList<>();

    public void setAxisMinimum(float min) {
        minimum = min;
    }

    public void setAxisMaximum(float max) {
        maximum = max;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    /** The given formatter, or one that prints the value with up to two decimals. */
    public IAxisValueFormatter getValueFormatter() {
        if (formatter == null) {
            // With no formatter set, this stub always prints up to two decimals, whereas
            // MPAndroidChart's default axis formatter picks its decimal count from the axis range.
            final DecimalFormat plain = new DecimalFormat("0.##");
            formatter = (value, axis) -> plain.format(value);
        }
        return formatter;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    /** The label values between min and max: labelCount of them, steps rounded up to the granularity. */
    public List<Float> labels(float min, float max) {
        List<Float> out = new ArrayList<>();
        float step = (max - min) / Math.max(1, labelCount - 1);
        if (granularity > 0 && !forceLabels) {
            step = Math.max(granularity, (float) Math.ceil(step / granularity) * granularity);
        }
        if (step <= 0) {
            return out;
        }
        float first = forceLabels ? min : (float) Math.ceil(min / step) * step;
        for (float v = first; v <= max + step / 1000; v += step) {
            out.add(v);
        }
        return out;
    }
}
