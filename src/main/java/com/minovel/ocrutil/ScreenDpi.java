/*
 * Fills a fresh DisplayMetrics from getRealMetrics of the activity's default display on every call
 * and returns only its height.
 */
package com.minovel.ocrutil;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Full height of the VIN scanner's screen in pixels, system bars included.
 */
public class ScreenDpi {

    public static int getHeightDpi(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
