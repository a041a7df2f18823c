/*
 * Stand-in for the Baidu Map SDK's UiSettings (not served by any registry): the map's gesture and
 * compass switches, kept as given (the stand-in map draws nothing).
 */
package com.baidu.mapapi.map;

public final class UiSettings {

    private boolean allGesturesEnabled = true;
    private boolean compassEnabled;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
