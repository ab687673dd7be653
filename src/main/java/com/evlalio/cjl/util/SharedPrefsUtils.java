/*
 * Wraps one private SharedPreferences file behind static getters and setters, so every caller
 * reads and writes the same store by key.
 */
package com.evlalio.cjl.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all kept in one SharedPreferences file. A missing string reads as "" and a
 * missing flag as false.
 */
public class SharedPrefsUtils {

    /**
     * Every setting lives under this file name, so changing it leaves earlier saved values unread.
     */
    private static final String FILE_NAME = "cjl_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk in the background but updates the in-memory copy at once, so a
        // following getString already sees the value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
