/*
 * Stand-in for the Baidu Map SDK's OverlayOptions (not served by any registry): the description of
 * something to draw on the map, handed to BaiduMap.addOverlay. MarkerOptions is the only kind the
 * app uses.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    OverlayOptions() {
    }

    /** Makes the overlay that BaiduMap.addOverlay puts on the map. */
    abstract Marker createOverlay();
}
