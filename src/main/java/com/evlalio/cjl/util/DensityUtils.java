/*
 * A single conversion through the display metrics of the given context.
 */
package com.evlalio.cjl.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to pixels, used for the slide distances of the search popups.
 */
public class DensityUtils {

    public static int dipToPx(Context context, float dp) {
        // Rounded to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
