/*
 * Stand-in for the Baidu Map SDK's SDKInitializer (not served by any registry): keeps the
 * application context and the coordinate type the app sets at start-up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
