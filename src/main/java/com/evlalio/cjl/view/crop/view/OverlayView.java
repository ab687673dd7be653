/*
 * Paints the crop frame over the picture on each draw, using the last rectangle passed to
 * setCropRect. Every setter stores a value or changes a paint, then calls invalidate, so the next
 * onDraw uses it. Nothing is drawn until a non-empty rectangle has arrived. Drawing runs in a
 * fixed order: dimmed surround, grid, then border, so the border is always on top.
 */
package com.evlalio.cjl.view.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Draws the crop frame over the picture: the area outside it dimmed (outside a circle with the
 * circle layer), the frame border and optionally a grid. The frame itself is set by the
 * GestureCropImageView under it; it keeps that view's aspect ratio and is not dragged.
 */
public class OverlayView extends View {

    /**
     * Holds a copy of the rectangle last given to setCropRect, in this view's pixels; it is empty
     * until then.
     */
    private final RectF cropRect = new RectF();
    /**
     * Reused and reset on every draw, so no shape from an earlier frame stays in it.
     */
    private final Path dimPath = new Path();
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private boolean circleDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private int gridRowCount = 2;
    private int gridColumnCount = 2;

    public OverlayView(Context context) {
        super(context);
        dimPaint.setColor(0x8C000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStrokeWidth(1);
    }

    /**
     * Package-private, so only classes in this package can move the frame. set copies the
     * coordinates, so later changes to the caller's rectangle are not seen until it calls again.
     */
    void setCropRect(RectF rect) {
        cropRect.set(rect);
        invalidate();
    }

    /**
     * Accepted for the settings call; the frame here always keeps the aspect ratio it is given.
     */
    public void setFreestyleCropMode(int mode) {
    }

    public void setDimmedColor(int color) {
        dimPaint.setColor(color);
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circle) {
        circleDimmedLayer = circle;
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
        invalidate();
    }

    public void setCropGridRowCount(int count) {
        gridRowCount = count;
        invalidate();
    }

    public void setCropGridColumnCount(int count) {
        gridColumnCount = count;
        invalidate();
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An empty rectangle, as before the first setCropRect, draws nothing at all, not even the
        // dimming.
        if (cropRect.isEmpty()) {
            return;
        }
        dimPath.reset();
        // With even-odd filling, the inner shape inside the full-view rectangle is left out, so
        // only the area around the frame is darkened.
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleDimmedLayer) {
            dimPath.addOval(cropRect, Path.Direction.CW);
        } else {
            dimPath.addRect(cropRect, Path.Direction.CW);
        }
        canvas.drawPath(dimPath, dimPaint);
        if (showCropGrid) {
            for (int i = 1; i <= gridRowCount; i++) {
                // Row lines split the height into gridRowCount + 1 equal bands. For a frame from
                // top 100 to 400 with 2 rows, lines fall at 200 and 300. A count of 0 draws no
                // lines.
                float y = cropRect.top + cropRect.height() * i / (gridRowCount + 1);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint);
            }
            for (int i = 1; i <= gridColumnCount; i++) {
                float x = cropRect.left + cropRect.width() * i / (gridColumnCount + 1);
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint);
            }
        }
        // The stroke straddles the rectangle's edge, half inside and half outside, and covers the
        // ends of the grid lines.
        if (showCropFrame) {
            canvas.drawRect(cropRect, framePaint);
        }
    }
}
