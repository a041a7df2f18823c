/*
 * Stand-in for the Baidu Search SDK's GeoCoder (not served by any registry). The real one asks
 * Baidu's servers for the address of a point; this one takes the nearest place of the places data
 * file (see PlaceStore) within MAX_DISTANCE_M: its address, and its city as the address detail.
 * Farther from every place it finds nothing (RESULT_NOT_FOUND). The result reaches the listener on
 * the main thread after reverseGeoCode returns; after destroy() no result is delivered.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceStore;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    /** A point farther than this from every known place has no known address. */
    private static final double MAX_DISTANCE_M = 50000.0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Starts the look-up; false when the option has no point or the coder was destroyed. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        PlaceStore.Place place = PlaceStore.nearest(option.location.latitude, option.location.longitude, null, MAX_DISTANCE_M);
        final ReverseGeoCodeResult result = place == null
                ? new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null)
                : new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, place.address,
                        new ReverseGeoCodeResult.AddressComponent(place.city));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
