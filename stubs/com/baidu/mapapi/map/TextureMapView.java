/*
 * Stand-in for the Baidu Map SDK's TextureMapView (not served by any registry): the map view of
 * the layouts. It is a plain FrameLayout (it draws no map tiles) whose getMap() gives the BaiduMap
 * that keeps the markers, the map status and the listeners.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();
    private boolean zoomControlsShown = true;
    private boolean resumed;

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /** The view is done with: its overlays go. */
    public void onDestroy() {
        resumed = false;
        map.clear();
    }
}
