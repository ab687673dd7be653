/*
 * Computes the frame from the view's current size on every draw, so it follows rotation and
 * resizing without extra calls. It then dims the surround and outlines the frame. setIsVertical
 * chooses between the two shapes and redraws.
 */
package com.minovel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The VIN scanner's frame over the camera view, placed where VinCameraView reads: a band across
 * the screen from 37% to 51% of its height when vertical, a column from 40% to 60% of its width
 * and 12% to 82% of its height when horizontal. Outside the frame is dimmed.
 */
public class VinScanRectView extends View {

    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private final Path dimPath = new Path();
    private boolean vertical = true;

    public VinScanRectView(Context context) {
        this(context, null);
    }

    public VinScanRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(0xFF00C853);
        framePaint.setStyle(Paint.Style.STROKE);
        // Three dp, converted to pixels once in the constructor.
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setIsVertical(boolean vertical) {
        this.vertical = vertical;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (vertical) {
            // For a view 2000 pixels high, the band runs from 740 to 1020 across the full width.
            frame.set(0, 0.37f * h, w, 0.51f * h);
        } else {
            frame.set(0.4f * w, 0.12f * h, 0.6f * w, 0.82f * h);
        }
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, w, h, Path.Direction.CW);
        // Even-odd filling leaves the frame's inside clear, so only the surround is darkened.
        dimPath.addRect(frame, Path.Direction.CW);
        canvas.drawPath(dimPath, dimPaint);
        canvas.drawRect(frame, framePaint);
    }
}
