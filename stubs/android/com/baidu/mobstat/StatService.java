package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for Baidu mobile statistics: there is no statistics service here, so it keeps the
 * set-up it is given and sends nothing.
 */
public class StatService {
    private static boolean debugOn;
    private static String appKey;
    private static boolean startType;
    private static Context tracedContext;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setStartType(boolean start) {
        startType = start;
    }

    public static void autoTrace(Context context) {
        tracedContext = context.getApplicationContext();
    }
}
