/*
 * Stand-in for the Baidu Map SDK's MapStatusUpdate (not served by any registry): a change of the
 * map status made by MapStatusUpdateFactory, either a new centre or a new zoom level.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    /** New centre, or null to keep the current one. */
    private final LatLng target;
    /** New zoom level, or NaN to keep the current one. */
    private final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The status that results from applying this change to the given one. */
    MapStatus applyTo(MapStatus status) {
        LatLng newTarget = target != null ? target : status.target;
        float newZoom = Float.isNaN(zoom) ? status.zoom : zoom;
        return new MapStatus(newTarget, newZoom);
    }
}
