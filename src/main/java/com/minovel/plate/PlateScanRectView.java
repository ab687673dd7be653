/*
 * Draws the scan overlay: a translucent band from the top margin down to 27% of the view height, a
 * darker band from 65% to the bottom, and cyan corner brackets on the edges of the clear band
 * between. The height of the lower band is recorded on each draw for callers to read through
 * getBottomHeight.
 */
package com.minovel.plate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class PlateScanRectView extends View {
    private Rect topRect;
    private Rect leftRect;
    private Rect rightRect;
    private Rect bottomRect;


    private Paint linePaint;

    private Paint maskPaint;

    private Paint darkPaint;

    /**
     * Field initializers run after the View superclass constructor, so resources are available
     * here, and before the constructor body, so lineWidth is ready when linePaint is built.
     */
    private int topMargin = (int) getResources().getDimension(R.dimen.camera_top_margin);

    private int lineLength = (int) getResources().getDimension(R.dimen.camera_rect_line_length);

    private int lineWidth = (int) getResources().getDimension(R.dimen.camera_rect_lint_width);

    /**
     * Zero until the first onDraw, then recomputed on every draw from the current height.
     */
    private int bottomHeight;


    public PlateScanRectView(Context context) {
        this(context, null);
    }

    public PlateScanRectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PlateScanRectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#59D4D1"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.parseColor("#66000000"));

        darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        darkPaint.setColor(Color.parseColor("#99000000"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // Band edges are fractions of the current height: a 1000-pixel view gives topY 270,
        // bottomY 650 and bottomHeight 350.
        int topY = (int) (height * 0.27);
        int bottomY = (int) (height * 0.65);
        topRect = new Rect(0, topMargin, width, topY);
        canvas.drawRect(topRect, maskPaint);

        bottomRect = new Rect(0, bottomY, width, height);
        canvas.drawRect(bottomRect, darkPaint);

        leftRect = new Rect(0, topY, 0, bottomY);
        canvas.drawRect(leftRect, maskPaint);

        rightRect = new Rect(width, topY, width, bottomY);
        canvas.drawRect(rightRect, maskPaint);

        bottomHeight = height - bottomY;

        // Each pair of lines forms one bracket, lineLength along each arm, at a corner of the
        // clear band, with arms running inward along the top or bottom edge and along the view's
        // side.
        canvas.drawLine(0, topY, 0 + lineLength, topY, linePaint);
        canvas.drawLine(0, topY, 0, topY + lineLength, linePaint);
        canvas.drawLine(width, topY, width - lineLength, topY, linePaint);
        canvas.drawLine(width, topY, width, topY + lineLength, linePaint);
        canvas.drawLine(0, bottomY, 0 + lineLength, bottomY, linePaint);
        canvas.drawLine(0, bottomY, 0, bottomY - lineLength, linePaint);
        canvas.drawLine(width, bottomY, width - lineLength, bottomY, linePaint);
        canvas.drawLine(width, bottomY, width, bottomY - lineLength, linePaint);

    }

    public int getBottomHeight() {
        return bottomHeight;
    }
}
