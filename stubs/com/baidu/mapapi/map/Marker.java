/*
 * Stand-in for the Baidu Map SDK's Marker (not served by any registry): a marker on the map, made
 * by BaiduMap.addOverlay from its MarkerOptions, holding the position, icon and title it was given.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        title = options.title;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }
}
