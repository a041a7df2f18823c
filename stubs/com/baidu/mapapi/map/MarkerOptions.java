/*
 * Stand-in for the Baidu Map SDK's MarkerOptions (not served by any registry): what a marker shows
 * and where (position, icon, title, anchor, animation, perspective), set by its fluent setters.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    /** How a marker appears when it is added. */
    public enum MarkerAnimateType {
        grow
    }

    LatLng position;
    BitmapDescriptor icon;
    String title;
    float anchorX;
    float anchorY;
    MarkerAnimateType animateType;
    boolean perspective;

    public MarkerOptions() {
    }

    public MarkerOptions animateType(MarkerAnimateType type) {
        animateType = type;
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        anchorX = x;
        anchorY = y;
        return this;
    }

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor descriptor) {
        icon = descriptor;
        return this;
    }

    public MarkerOptions title(String text) {
        title = text;
        return this;
    }

    public MarkerOptions perspective(boolean enabled) {
        perspective = enabled;
        return this;
    }

    @Override
    Marker createOverlay() {
        return new Marker(this);
    }
}
