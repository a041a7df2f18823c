/*
 * Stand-in for the Baidu Map SDK's MyLocationConfiguration (not served by any registry): the app
 * only uses its LocationMode, how the "my location" point is shown.
 */
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

    /** How the map shows the user's location. */
    public enum LocationMode {
        NORMAL
    }

    private MyLocationConfiguration() {
    }
}
