/*
 * Writes a bitmap to a new JPEG file whose name ends in FileHelper.pictureName, optionally after
 * turning it a quarter turn.
 */
package com.minovel.ocrutil;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saves scan pictures as JPEG files named prefix_time.jpg in a folder; returns the path, or ""
 * when the file cannot be written.
 */
public class BitmapSaver {

    public String saveBitmapFile(Bitmap bitmap, String dir, String prefix) {
        File file = new File(dir, prefix + "_" + FileHelper.pictureName() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Written at quality 100; the try block closes the stream whether or not compress
            // succeeds.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure, including a folder that does not exist, yields the empty path; this
            // method never creates the folder.
            return "";
        }
    }

    /**
     * For pictures cut sideways from a portrait scan: turns them upright (90° clockwise) first.
     */
    public String saveBitmapFile2(Bitmap bitmap, String dir, String prefix) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // The rotated copy swaps width and height, so 1280 x 720 becomes 720 x 1280; filtering is
        // on.
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return saveBitmapFile(upright, dir, prefix);
    }
}
