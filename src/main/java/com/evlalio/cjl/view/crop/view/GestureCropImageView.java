/*
 * Keeps the picture's placement in one Matrix and the crop frame in a RectF, both in view
 * coordinates. layoutImage sizes the frame from the view and aspect ratio and scales the picture
 * to cover it; drags and pinches then change the matrix, and lifting the finger animates it back
 * so the frame is covered. cropAndSaveImage inverts the matrix to map the frame onto bitmap
 * pixels, crops them and writes them out. A picture must be loaded before touch or crop do
 * anything useful.
 */
package com.evlalio.cjl.view.crop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.widget.ImageView;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.evlalio.cjl.view.crop.callback.CropCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the picture to crop behind a centred crop frame of the target aspect ratio. The
 * picture always covers the frame: it can be dragged (and pinched, when scaling is on) and
 * springs back to cover the frame when let go. cropAndSaveImage cuts the framed part of the
 * picture out and writes it to the output path.
 */
public class GestureCropImageView extends ImageView {

    /**
     * Used when maxBitmapSize is 0 or less.
     */
    private static final int DEFAULT_MAX_BITMAP_SIZE = 2048;

    /**
     * Every change to this matrix must be followed by setImageMatrix for the view to redraw with
     * it.
     */
    private final Matrix imageMatrix = new Matrix();
    private final RectF cropRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private OverlayView overlayView;
    private Bitmap bitmap;
    private Uri outputUri;
    private String inputPath;
    private String outputPath;
    private float targetAspectRatio = 1f;
    private int maxBitmapSize;
    /**
     * The largest zoom allowed, as a multiple of the scale that just covers the frame.
     */
    private float maxScaleMultiplier = 10f;
    /**
     * In milliseconds; 0 or less makes the spring-back jump at once.
     */
    private long wrapAnimDuration = 500;
    private boolean touchEnabled = true;
    private boolean scaleEnabled = true;
    /**
     * The last pointer position, used to turn each move into a delta.
     */
    private float lastX, lastY;

    public GestureCropImageView(Context context) {
        super(context);
        // MATRIX scale type is what makes setImageMatrix control the drawing.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float min = minScale();
                // Clamps the new scale between cover and cover times the multiplier: with min 0.5,
                // multiplier 10, current 4 and factor 1.5, the target 6 is cut to 5, so the matrix
                // scales by 1.25 around the pinch focus.
                float target = Math.max(min, Math.min(min * maxScaleMultiplier, scale * detector.getScaleFactor()));
                imageMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    void setOverlayView(OverlayView overlayView) {
        this.overlayView = overlayView;
    }

    /**
     * Largest side of the loaded picture in pixels; 0 means 2048.
     */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        wrapAnimDuration = duration;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /**
     * Accepted for the settings call; this view never rotates the picture.
     */
    public void setRotateEnabled(boolean enabled) {
    }

    /**
     * File read when the input Uri cannot be opened.
     */
    public void setImageInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    public void setImageOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    /**
     * Loads the picture, scaled down by powers of two to the maximum size.
     */
    public void setImageUri(Uri input, Uri output) throws IOException {
        // The output Uri is stored before decoding, so a failed load still replaces it.
        outputUri = output;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only pass reads the picture's size without allocating pixels.
        decode(input, options);
        int max = maxBitmapSize > 0 ? maxBitmapSize : DEFAULT_MAX_BITMAP_SIZE;
        options.inSampleSize = 1;
        // Doubles the sample size until both sides fit: 5000x3000 with max 2048 tries 2 (2500
        // wide, too big), then 4 (1250x750), and loads 1250x750.
        while (options.outWidth / options.inSampleSize > max || options.outHeight / options.inSampleSize > max) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        bitmap = decode(input, options);
        if (bitmap == null) {
            // Decoding gives null for data that isn't a picture, which becomes an IOException
            // here.
            throw new IOException("Cannot read picture " + input);
        }
        setImageBitmap(bitmap);
        // Placing the new bitmap resets any earlier zoom and pan.
        layoutImage();
    }

    /**
     * Each call opens a new stream, because the bounds pass consumes the first one.
     */
    private Bitmap decode(Uri input, BitmapFactory.Options options) throws IOException {
        InputStream in = null;
        try {
            in = getContext().getContentResolver().openInputStream(input);
        } catch (IOException e) {
            // With a fallback path, an open failure is swallowed and the file is decoded instead.
            if (inputPath == null) {
                throw e;
            }
        }
        if (in == null) {
            return BitmapFactory.decodeFile(inputPath, options);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            // The stream is closed even if decoding throws.
            in.close();
        }
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        // Relaying out resets the frame and the picture's scale and position.
        layoutImage();
    }

    /**
     * Moves (and, if needed, enlarges) the picture so that it covers the crop frame.
     */
    public void setImageToWrapCropBounds() {
        wrapCropBounds(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the first layout the size is 0, so layoutImage returns early and runs again here
        // once the view is sized.
        layoutImage();
    }

    /**
     * Centres the frame (with a margin) in the view and fits the picture to fill it.
     */
    private void layoutImage() {
        // A 16dp margin keeps the frame off the view's edges.
        float margin = 16 * getResources().getDisplayMetrics().density;
        float width = getWidth() - 2 * margin;
        float height = getHeight() - 2 * margin;
        if (width <= 0 || height <= 0) {
            return;
        }
        // The frame takes the largest size of the ratio that fits: a 1080x1920 view at density 3
        // leaves 984x1824, and ratio 1 gives a 984x984 frame at left 48, top 468.
        float frameWidth = Math.min(width, height * targetAspectRatio);
        float frameHeight = frameWidth / targetAspectRatio;
        float left = (getWidth() - frameWidth) / 2;
        float top = (getHeight() - frameHeight) / 2;
        cropRect.set(left, top, left + frameWidth, top + frameHeight);
        if (overlayView != null) {
            overlayView.setCropRect(cropRect);
        }
        if (bitmap != null) {
            float scale = minScale();
            // Cover scale for a 1250x750 bitmap in that frame is max(0.787, 1.312) = 1.312, so the
            // height fills and the width overflows.
            imageMatrix.setScale(scale, scale);
            // Centres the scaled picture on the frame.
            imageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2,
                    cropRect.centerY() - bitmap.getHeight() * scale / 2);
            setImageMatrix(imageMatrix);
        }
    }

    /**
     * Requires a loaded bitmap; the larger of the two ratios makes both sides at least fill the
     * frame.
     */
    private float minScale() {
        return Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
    }

    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // Scale is always uniform with no rotation or skew, so MSCALE_X alone is the current
        // scale.
        return values[Matrix.MSCALE_X];
    }

    private void wrapCropBounds(boolean animate) {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        float scale = currentScale();
        float min = minScale();
        if (scale < min) {
            // Scaling about the frame centre keeps the framed area roughly in place while
            // enlarging.
            imageMatrix.postScale(min / scale, min / scale, cropRect.centerX(), cropRect.centerY());
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(image);
        // Once the picture covers the frame's size, at most one side can leave a gap, so one shift
        // per axis closes it.
        final float dx = image.left > cropRect.left ? cropRect.left - image.left
                : image.right < cropRect.right ? cropRect.right - image.right : 0;
        final float dy = image.top > cropRect.top ? cropRect.top - image.top
                : image.bottom < cropRect.bottom ? cropRect.bottom - image.bottom : 0;
        if (!animate || wrapAnimDuration <= 0) {
            // Without animation the whole shift is applied at once.
            imageMatrix.postTranslate(dx, dy);
            setImageMatrix(imageMatrix);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(wrapAnimDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float done;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // postTranslate is relative, so each frame applies only the part since the last
                // frame, and the parts add up to exactly dx and dy.
                imageMatrix.postTranslate(dx * (fraction - done), dy * (fraction - done));
                done = fraction;
                setImageMatrix(imageMatrix);
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || bitmap == null) {
            return false;
        }
        if (scaleEnabled) {
            // The scale detector is fed every event so it can follow pointers coming and going.
            scaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging is ignored during a pinch or with several fingers, so scaling doesn't
                // also pan the picture.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                // The position is updated even when no drag happens, so the next move doesn't
                // jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one pointer lifts, tracking moves to another one, so the drag carries on
                // without a jump.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling the gesture animates the picture back to cover the frame.
                wrapCropBounds(true);
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Cuts the framed part out of the loaded picture and writes it to the output path in the
     * given format and quality, then tells the callback.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, CropCallback callback) {
        int x, y, width, height;
        File file = new File(outputPath);
        try {
            Matrix inverse = new Matrix();
            // The inverse maps view coordinates back to bitmap pixels.
            imageMatrix.invert(inverse);
            RectF region = new RectF(cropRect);
            inverse.mapRect(region);
            // Rounding can push the region a pixel past the bitmap, so it is clamped to the
            // bitmap's bounds.
            x = Math.max(0, Math.round(region.left));
            y = Math.max(0, Math.round(region.top));
            width = Math.min(bitmap.getWidth() - x, Math.round(region.width()));
            height = Math.min(bitmap.getHeight() - y, Math.round(region.height()));
            Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, width, height);
            try (OutputStream out = new FileOutputStream(file)) {
                // The stream is closed by try-with-resources even if compressing fails.
                cropped.compress(format, quality, out);
            }
        } catch (Exception e) {
            // Any exception, including one from having no bitmap loaded, goes to the callback
            // instead of the caller.
            callback.onCropFailure(e);
            return;
        }
        // The callback runs on the calling thread, and x, y, width and height are in the loaded
        // bitmap's pixels, which are the original picture's divided by the sample size.
        callback.onBitmapCropped(outputUri != null ? outputUri : Uri.fromFile(file), x, y, width, height);
    }
}
