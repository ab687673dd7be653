/*
 * Compares shapes as long side over short side, so orientation does not matter.
 */
package com.minovel.ocrutil;

import android.hardware.Camera;

import java.util.List;

/**
 * Picks the camera preview size whose shape is closest to the screen's (the preview is shown
 * turned, so its width is set against the screen height); among equal shapes the larger wins.
 */
public class PreviewSizeChooser {

    public Camera.Size getAdapterPreviewSize(List<Camera.Size> sizes, int screenWidth, int fullHeight) {
        // Missing sizes or a non-positive screen dimension give null.
        if (sizes == null || sizes.isEmpty() || screenWidth <= 0 || fullHeight <= 0) {
            return null;
        }
        double screenRatio = (double) Math.max(screenWidth, fullHeight) / Math.min(screenWidth, fullHeight);
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            double diff = Math.abs(ratio - screenRatio);
            // A size replaces the current best if it is nearer to the screen shape, or equally
            // near within 1e-6 and wider. For a 1080 x 2160 screen (ratio 2.0), 1920 x 1080 (1.78)
            // loses to 1280 x 640 (2.0).
            if (diff < bestDiff - 1e-6 || (Math.abs(diff - bestDiff) <= 1e-6 && size.width > best.width)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
