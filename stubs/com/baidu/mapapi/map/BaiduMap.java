/*
 * Stand-in for the Baidu Map SDK's BaiduMap (not served by any registry): the map controller of a
 * TextureMapView. Nothing is drawn; it keeps what the app gives it: the markers added through
 * addOverlay (until clear()), the map status (centre and zoom, changed by setMapStatus /
 * animateMapStatus, which report the change to the OnMapStatusChangeListener), the "my location"
 * data and the UI settings. A marker tap is reported with performMarkerClick, which hands the marker
 * to the OnMarkerClickListener as a tap on the real map would.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    /** Reason passed to onMapStatusChangeStart(MapStatus, int): the change came from the app's own call. */
    private static final int REASON_APP_CALL = 3;

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    /** Until the app sets a status, the map shows the centre of Beijing at zoom level 12. */
    private MapStatus mapStatus = new MapStatus(new LatLng(39.914800, 116.404000), 12.0f);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapStatusChangeListener mapStatusChangeListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    private void changeStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        MapStatus old = mapStatus;
        mapStatus = update.applyTo(old);
        OnMapStatusChangeListener listener = mapStatusChangeListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(old);
            listener.onMapStatusChangeStart(old, REASON_APP_CALL);
            listener.onMapStatusChange(mapStatus);
            listener.onMapStatusChangeFinish(mapStatus);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Puts the overlay on the map and returns it. */
    public Marker addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Marker marker = options.createOverlay();
        markers.add(marker);
        return marker;
    }

    /** Removes every overlay from the map. */
    public void clear() {
        markers.clear();
    }

    /** Stand-in's own: the markers now on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /**
     * Stand-in's own: a tap on the given marker. It reaches the OnMarkerClickListener only if the
     * marker is on the map; returns what the listener returns (false when nobody handled it).
     */
    public boolean performMarkerClick(Marker marker) {
        if (marker == null || !markers.contains(marker) || markerClickListener == null) {
            return false;
        }
        return markerClickListener.onMarkerClick(marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
