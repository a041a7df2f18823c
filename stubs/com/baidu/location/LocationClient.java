/*
 * Stand-in for the Baidu Location SDK's LocationClient (not served by any registry): the phone's
 * GPS. The position is read, at each fix, from the system property "sfa.location":
 * "lat,lng,city,address[,province[,adCode]]", e.g. "31.2304,121.4737,上海市,上海市黄浦区人民大道200号".
 * Without the property (or with a malformed one) the fix is "no fix": latitude and longitude are
 * Double.MIN_VALUE. The address, city, province and district code are filled only when the option
 * asked for the address (setIsNeedAddress(true)); a province or code missing from the property is
 * taken from the nearest place of the same city in the places data file (see PlaceStore), as
 * Baidu's server would look it up.
 * After start() every registered listener gets a fix on the main thread, then again every scan span
 * (when it is 1000 ms or more) until stop(); with a shorter span the client locates once.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.mapapi.search.core.PlaceStore;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** System property holding the position. */
    public static final String LOCATION_PROPERTY = "sfa.location";

    private static final String TAG = "LocationClient";
    /** Look-up radius for the province and district code of a fix. */
    private static final double ADDRESS_LOOKUP_M = 50000.0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started) {
                if (option.scanSpan >= 1000) {
                    mainHandler.postDelayed(this, option.scanSpan);
                } else {
                    started = false;
                }
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(scan);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(scan);
    }

    private BDLocation readLocation() {
        BDLocation location = new BDLocation();
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return location;
        }
        String[] parts = value.split(",");
        if (parts.length < 4) {
            Log.w(TAG, LOCATION_PROPERTY + " needs lat,lng,city,address: " + value);
            return location;
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, LOCATION_PROPERTY + " has no valid coordinates: " + value);
            return location;
        }
        location.setLatitude(lat);
        location.setLongitude(lng);
        if (option.isNeedAddress) {
            String city = parts[2].trim();
            location.setCity(city);
            location.setAddrStr(parts[3].trim());
            String province = parts.length > 4 ? parts[4].trim() : null;
            String adCode = parts.length > 5 ? parts[5].trim() : null;
            if (province == null || adCode == null) {
                PlaceStore.Place place = PlaceStore.nearest(lat, lng, city, ADDRESS_LOOKUP_M);
                if (place != null) {
                    province = province != null ? province : place.province;
                    adCode = adCode != null ? adCode : place.adcode;
                }
            }
            location.setProvince(province);
            location.setAdCode(adCode);
        }
        return location;
    }
}
