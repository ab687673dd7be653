package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarChart: one bar (0.85 wide in x) per entry from 0 to its
 * value, with its value text and, when set, the shadow behind it.
 */
public class BarChart extends Chart<BarData> {
    private boolean drawBarShadow;
    private boolean highlightFullBar;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean draw) {
        drawBarShadow = draw;
    }

    /** Kept only: a selection here is always one bar. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    @Override
    protected float xPadding() {
        return 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet set = (BarDataSet) data.getDataSetByIndex(i);
            List<BarEntry> values = set.getValues();
            for (int j = 0; j < (int) Math.ceil(values.size() * phaseX); j++) {
                BarEntry e = values.get(j);
                // Bars are always 0.85 wide here, where the library takes the bar width from
                // BarData.
                float left = toX(e.getX() - 0.425f), right = toX(e.getX() + 0.425f);
                paint.setStyle(Paint.Style.FILL);
                if (drawBarShadow) {
                    // The shadow colour is fixed here; the library uses the data set's bar shadow
                    // colour.
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float base = toY(Math.max(yMin, Math.min(yMax, 0)));
                paint.setColor(set.color);
                canvas.drawRect(left, Math.min(base, toY(e.getY())), right, Math.max(base, toY(e.getY())), paint);
                if (set.drawValues) {
                    // Value text is always dark grey here; the library uses the data set's value
                    // text colour.
                    text(set.valueTextSize, Color.DKGRAY, Paint.Align.CENTER);
                    canvas.drawText(set.formatValue(e, i, viewPortHandler), (left + right) / 2, toY(e.getY()) - dp(3), paint);
                }
            }
        }
    }
}
