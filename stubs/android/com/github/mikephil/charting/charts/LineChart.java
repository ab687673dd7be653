package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart: each data set as a straight or smoothed line, with
 * its fill, circles, entry icons and value texts.
 */
public class LineChart extends Chart<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return data;
    }

    @Override
    protected float xPadding() {
        return 0;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = (LineDataSet) data.getDataSetByIndex(i);
            List<Entry> values = set.getValues();
            int count = (int) Math.ceil(values.size() * phaseX);
            if (count == 0) {
                continue;
            }
            Path path = new Path();
            float lastX = 0, lastY = 0;
            for (int j = 0; j < count; j++) {
                float x = toX(values.get(j).getX()), y = toY(values.get(j).getY());
                if (j == 0) {
                    path.moveTo(x, y);
                } else if (set.mode == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Cubic segments put both control points at the horizontal midpoint and ignore
                    // any cubic intensity, while MPAndroidChart shapes them from neighbouring
                    // entries and the set's cubic intensity.
                    float middle = (lastX + x) / 2;
                    path.cubicTo(middle, lastY, middle, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                lastX = x;
                lastY = y;
            }
            if (set.drawFilled) {
                Path fill = new Path(path);
                fill.lineTo(lastX, content.bottom);
                fill.lineTo(toX(values.get(0).getX()), content.bottom);
                fill.close();
                if (set.fillDrawable != null) {
                    int saved = canvas.save();
                    canvas.clipPath(fill);
                    set.fillDrawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    set.fillDrawable.draw(canvas);
                    canvas.restoreToCount(saved);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.color);
                    paint.setAlpha(85);
                    canvas.drawPath(fill, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.color);
            paint.setStrokeWidth(dp(set.lineWidth));
            canvas.drawPath(path, paint);
            for (int j = 0; j < count; j++) {
                Entry e = values.get(j);
                float x = toX(e.getX()), y = toY(e.getY());
                if (set.drawCircles) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.circleColor);
                    canvas.drawCircle(x, y, dp(set.circleRadius), paint);
                    if (set.drawCircleHole) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, dp(set.circleRadius) / 2, paint);
                    }
                }
                Drawable icon = e.getIcon();
                if (icon != null) {
                    int w = icon.getIntrinsicWidth() / 2, h = icon.getIntrinsicHeight() / 2;
                    icon.setBounds((int) x - w, (int) y - h, (int) x + w, (int) y + h);
                    icon.draw(canvas);
                }
                // Value texts are drawn for every entry whenever drawValues is set; MPAndroidChart
                // skips them once the visible entry count reaches the chart's max visible count.
                if (set.drawValues) {
                    text(set.valueTextSize, set.color, Paint.Align.CENTER);
                    canvas.drawText(set.formatValue(e, i, viewPortHandler), x, y - dp(5), paint);
                }
            }
        }
    }
}
