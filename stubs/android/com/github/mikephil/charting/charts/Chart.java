package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's chart: keeps the data, axes, legend, description, marker and
 * listener it is given and draws them plainly (axes, grid, labels through the axis formatters,
 * limit lines, the data by the subclass, the marker at the selected entry, the legend). A tap
 * selects the nearest entry; a drag scrolls a horizontally scaled viewport.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis(true);
    protected final YAxis axisRight = new YAxis(false);
    protected final Legend legend = new Legend();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();
    protected float xMin, xMax, yMin, yMax;
    protected float phaseX = 1f, phaseY = 1f;
    private Description description = new Description();
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    private Entry selected;
    private Highlight highlight;
    private boolean drawBorders;
    private boolean drawGridBackground = true;
    private boolean doubleTapToZoom = true;
    private float extraTopOffset;
    private float downX, lastX;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Half the x range added on each side of the data (bars need room). */
    protected abstract float xPadding();

    protected abstract void drawData(Canvas canvas);

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        selected = null;
        highlight = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setDrawBorders(boolean draw) {
        drawBorders = draw;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    /** Kept only: this chart does not zoom. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        // The easing is ignored and every animation runs linearly, where the library applies the
        // chosen curve.
        animate(true, durationMillis);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animate(false, durationMillis);
    }

    public void animateY(int durationMillis) {
        animate(false, durationMillis);
    }

    private void animate(final boolean x, int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            if (x) {
                phaseX = (float) a.getAnimatedValue();
            } else {
                phaseY = (float) a.getAnimatedValue();
            }
            invalidate();
        });
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float toX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width() * viewPortHandler.getScaleX() + viewPortHandler.getTransX();
    }

    protected float toY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height() * phaseY;
    }

    protected DataSet<?> dataSet(int index) {
        return (DataSet<?>) data.getDataSetByIndex(index);
    }

    /** Works out the value ranges and the content rectangle; false when there is nothing to draw. */
    private boolean prepare() {
        if (data == null) {
            return false;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry e : dataSet(i).getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return false;
        }
        xMin = Float.isNaN(xAxis.minimum) ? minX - xPadding() : xAxis.minimum;
        xMax = Float.isNaN(xAxis.maximum) ? maxX + xPadding() : xAxis.maximum;
        // The y range is the bare data range with no room added; the library's axes add 10% above
        // and below by default. Both y axes share this range, because axisRight's minimum and
        // maximum are never read, while the library ranges each axis on its own.
        yMin = Float.isNaN(axisLeft.minimum) ? minY : axisLeft.minimum;
        yMax = Float.isNaN(axisLeft.maximum) ? maxY : axisLeft.maximum;
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        paint.setTextSize(dp(xAxis.textSize));
        float xLabels = xAxis.enabled ? paint.getTextSize() + dp(xAxis.yOffset) : 0;
        paint.setTextSize(dp(legend.textSize));
        float legendHeight = legend.enabled && !legend.drawInside ? paint.getTextSize() * 1.6f : 0;
        boolean legendTop = legend.verticalAlignment == Legend.LegendVerticalAlignment.TOP;
        boolean labelsTop = xAxis.position == XAxis.XAxisPosition.TOP;
        content.set(getPaddingLeft() + dp(8) + labelWidth(axisLeft),
                getPaddingTop() + dp(8 + extraTopOffset) + (legendTop ? legendHeight : 0) + (labelsTop ? xLabels : 0),
                getWidth() - getPaddingRight() - dp(8) - labelWidth(axisRight),
                getHeight() - getPaddingBottom() - dp(8) - (legendTop ? 0 : legendHeight) - (labelsTop ? 0 : xLabels));
        return content.width() > 0 && content.height() > 0;
    }

    private float labelWidth(YAxis axis) {
        if (!axis.enabled) {
            return 0;
        }
        paint.setTextSize(dp(axis.textSize));
        return paint.measureText(axis.getValueFormatter().getFormattedValue(yMax, axis)) + dp(axis.xOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepare()) {
            return;
        }
        paint.setPathEffect(null);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, axisLeft);
        drawYAxis(canvas, axisRight);
        int saved = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(saved);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        // Only the marker shows the selection here; the library also draws a highlight at the
        // selected entry, such as a lit bar or crosshair lines.
        if (selected != null && marker != null) {
            marker.refreshContent(selected, highlight);
            marker.draw(canvas, toX(selected.getX()), toY(selected.getY()));
        }
        drawLegend(canvas);
        if (description != null && description.enabled && description.text != null && !description.text.isEmpty()) {
            text(description.textSize, description.textColor, Paint.Align.RIGHT);
            canvas.drawText(description.text, getWidth() - getPaddingRight() - dp(description.xOffset),
                    getHeight() - getPaddingBottom() - dp(description.yOffset), paint);
        }
    }

    protected void text(float sizeDp, int color, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setTextSize(dp(sizeDp));
        paint.setColor(color);
        paint.setTextAlign(align);
    }

    private void line(Canvas canvas, float x1, float y1, float x2, float y2, int color, float widthDp, AxisBase dashOf) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(dp(widthDp));
        paint.setPathEffect(dashOf == null ? null : dashOf.gridDash);
        canvas.drawLine(x1, y1, x2, y2, paint);
        paint.setPathEffect(null);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.enabled) {
            return;
        }
        boolean top = xAxis.position == XAxis.XAxisPosition.TOP;
        float axisY = top ? content.top : content.bottom;
        for (float v : xAxis.labels(xMin, xMax)) {
            float x = toX(v);
            if (x < content.left - 1 || x > content.right + 1) {
                continue;
            }
            if (xAxis.drawGridLines) {
                line(canvas, x, content.top, x, content.bottom, xAxis.gridColor, 1f, xAxis);
            }
            String label = xAxis.getValueFormatter().getFormattedValue(v, xAxis);
            text(xAxis.textSize, xAxis.textColor, Paint.Align.CENTER);
            if (xAxis.avoidFirstLastClipping) {
                float half = paint.measureText(label) / 2;
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            canvas.drawText(label, x, top ? axisY - dp(xAxis.yOffset) : axisY + dp(xAxis.yOffset) + paint.getTextSize(), paint);
        }
        if (xAxis.drawAxisLine) {
            line(canvas, content.left, axisY, content.right, axisY, xAxis.axisLineColor, xAxis.axisLineWidth, null);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.enabled) {
            return;
        }
        float axisX = axis.left ? content.left : content.right;
        for (float v : axis.labels(yMin, yMax)) {
            float y = toY(v);
            if (axis.drawGridLines) {
                line(canvas, content.left, y, content.right, y, axis.gridColor, 1f, axis);
            }
            text(axis.textSize, axis.textColor, axis.left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis),
                    axis.left ? axisX - dp(axis.xOffset) : axisX + dp(axis.xOffset), y + paint.getTextSize() / 3 + dp(axis.yOffset - 5), paint);
        }
        if (axis.drawAxisLine) {
            line(canvas, axisX, content.top, axisX, content.bottom, axis.axisLineColor, axis.axisLineWidth, null);
        }
        if (axis.drawZeroLine && yMin <= 0 && yMax >= 0) {
            line(canvas, content.left, toY(0), content.right, toY(0), axis.zeroLineColor, axis.zeroLineWidth, null);
        }
        // Limit lines are drawn before the data, so the data covers them; the library draws them
        // over the data unless told to draw them behind.
        for (LimitLine limit : axis.limitLines) {
            float y = toY(limit.limit);
            line(canvas, content.left, y, content.right, y, limit.lineColor, limit.lineWidth, null);
            text(limit.textSize, limit.textColor, Paint.Align.RIGHT);
            canvas.drawText(limit.label, content.right - dp(limit.xOffset), y - dp(limit.yOffset), paint);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.enabled) {
            return;
        }
        text(legend.textSize, legend.textColor, Paint.Align.LEFT);
        float gap = dp(6);
        float width = 0;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            width += formSize(dataSet(i)) + gap + paint.measureText(String.valueOf(dataSet(i).label)) + 2 * gap;
        }
        boolean top = legend.verticalAlignment == Legend.LegendVerticalAlignment.TOP;
        float x = legend.horizontalAlignment == Legend.LegendHorizontalAlignment.CENTER
                ? (getWidth() - width) / 2 : getPaddingLeft() + dp(legend.xOffset);
        float baseline = legend.drawInside
                ? (top ? content.top + paint.getTextSize() + dp(legend.yOffset) : content.bottom - dp(legend.yOffset))
                : (top ? getPaddingTop() + paint.getTextSize() + dp(legend.yOffset) : getHeight() - getPaddingBottom() - dp(legend.yOffset));
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = dataSet(i);
            float size = formSize(set);
            float middle = baseline - paint.getTextSize() / 3;
            paint.setColor(set.color);
            if (legend.form == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(dp(Float.isNaN(set.formLineWidth) ? 3 : set.formLineWidth));
                canvas.drawLine(x, middle, x + size, middle, paint);
            } else if (legend.form == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + size / 2, middle, size / 2, paint);
            } else {
                canvas.drawRect(x, middle - size / 2, x + size, middle + size / 2, paint);
            }
            x += size + gap;
            paint.setColor(legend.textColor);
            canvas.drawText(String.valueOf(set.label), x, baseline, paint);
            x += paint.measureText(String.valueOf(set.label)) + 2 * gap;
        }
    }

    private float formSize(DataSet<?> set) {
        return dp(Float.isNaN(set.formSize) ? 8 : set.formSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Panning stops when the finger lifts; by default the library lets a drag coast on
                // and slow to a stop.
                viewPortHandler.translateX(event.getX() - lastX, content.width());
                lastX = event.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    select(event.getX());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Selects the entry nearest to the tapped x and tells the listener. */
    private void select(float touchX) {
        // A tap on the entry that is already selected selects it again here; the library clears
        // the selection and calls onNothingSelected instead.
        selected = null;
        highlight = null;
        if (prepare()) {
            float best = Float.MAX_VALUE;
            for (int i = 0; i < data.getDataSetCount(); i++) {
                List<? extends Entry> values = dataSet(i).getValues();
                for (Entry e : values) {
                    float distance = Math.abs(toX(e.getX()) - touchX);
                    if (distance < best) {
                        best = distance;
                        selected = e;
                        highlight = new Highlight(e.getX(), e.getY(), i);
                    }
                }
            }
        }
        if (selectionListener != null) {
            if (selected != null) {
                selectionListener.onValueSelected(selected, highlight);
            } else {
                selectionListener.onNothingSelected();
            }
        }
        invalidate();
    }
}
