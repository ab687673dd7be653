package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer: keeps the application context, through which
 * GeoCoder reaches the platform Geocoder, and the coordinate type.
 */
public class SDKInitializer {
    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
        // The type is only stored here and no coordinate is ever converted, unlike the Baidu SDK,
        // where it sets the coordinate system of every LatLng the map takes and gives.
        coordType = type;
    }

    public static Context getContext() {
        return context;
    }
}
