/*
 * Reports the outcome of cropAndSaveImage: the Uri written with the crop rectangle in the loaded
 * bitmap's pixels, or the error that stopped it.
 */
package com.evlalio.cjl.view.crop.callback;

import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * Result of GestureCropImageView.cropAndSaveImage: the written file and the cropped region in
 * the loaded picture's pixels, or the failure.
 */
public interface CropCallback {

    void onBitmapCropped(@NonNull Uri resultUri, int x, int y, int cropWidth, int cropHeight);

    void onCropFailure(@NonNull Throwable t);
}
