/*
 * Wraps one location client and one reverse geocoder behind a process-wide singleton. Each is
 * created on first use with its listener registered once. The listeners drop empty or failed
 * results and pass good ones to whichever callback field is set when the result arrives. Only one
 * callback of each kind is held, so a later setter replaces the earlier receiver. destroyGeoCoder
 * releases the geocoder until the next reverseGeocode creates a new one.
 */
package com.telnetro.sfa.utils.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.telnetro.sfa.utils.GeoUtils;

/**
 * description: LocationManager
 *
 * 功能：百度定位与逆地理编码的封装（单例）。
 * startLocating 定位一次，得到有效坐标后交给 LocationCallback；
 * reverseGeocode 查询 "纬度 经度" 所在的地址，查到后交给 ReverseGeocodeCallback。
 * 回调在结果到达时读取，所以先发起请求、再设置回调也能收到结果。
 */
public class LocationManager {

    private static LocationManager instance;

    private final Context context;

    private LocationClient locationClient;

    private GeoCoder geoCoder;

    private LocationCallback locationCallback;

    private ReverseGeocodeCallback reverseGeocodeCallback;

    private LocationManager(Context context) {
        this.context = context;
    }

    /**
     * synchronized so two threads arriving at first use cannot each create an instance.
     */
    public static synchronized LocationManager getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, not the caller's, so the singleton does not keep
            // an activity alive.
            instance = new LocationManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 开始定位：BD09LL 坐标，带地址，只定位一次
     */
    public void startLocating() {
        if (locationClient == null) {
            locationClient = new LocationClient(context);
            // Registered only when the client is created, so repeated startLocating calls add no
            // duplicate listeners.
            locationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // 纬度或经度为 Double.MIN_VALUE 表示没有定位到
                    if (location == null || location.getLatitude() == Double.MIN_VALUE
                            || location.getLongitude() == Double.MIN_VALUE) {
                        return;
                    }
                    // The callback is read at delivery time; with none set, the fix is dropped
                    // silently.
                    if (locationCallback != null) {
                        locationCallback.onLocationReceived(location);
                    }
                }
            });
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setCoorType(String.valueOf(CoordType.BD09LL));
            // 间隔小于 1000ms 即只定位一次
            option.setScanSpan(0);
            locationClient.setLocOption(option);
        }
        // Runs on every call, including later calls that reuse the client already configured
        // above.
        locationClient.start();
    }

    public void setLocationCallback(LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    /**
     * 逆地理编码
     *
     * @param latLng "纬度 经度"，以一个空格分隔，如 "39.9 116.4"
     */
    public void reverseGeocode(String latLng) {
        if (geoCoder == null) {
            // This instance serves every later call until destroyGeoCoder clears it.
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                // Forward geocoding is never requested here, so this handler has nothing to do.
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    // 没有查到地址时不回调
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        return;
                    }
                    if (reverseGeocodeCallback != null) {
                        reverseGeocodeCallback.onReverseGeocoded(result);
                    }
                }
            });
        }
        // The point comes from GeoUtils.parseLatLng on the "latitude longitude" string; the
        // address arrives later through the listener above, not as a return value.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(GeoUtils.parseLatLng(latLng)));
    }

    public void setReverseGeocodeCallback(ReverseGeocodeCallback reverseGeocodeCallback) {
        this.reverseGeocodeCallback = reverseGeocodeCallback;
    }

    /**
     * 释放逆地理编码；之后再调用 reverseGeocode 会重新创建
     */
    public void destroyGeoCoder() {
        if (geoCoder != null) {
            geoCoder.destroy();
            // Clearing the field is what lets reverseGeocode build a fresh geocoder afterwards.
            geoCoder = null;
        }
    }

    /**
     * 定位结果回调
     */
    public interface LocationCallback {
        void onLocationReceived(BDLocation location);
    }

    /**
     * 逆地理编码结果回调
     */
    public interface ReverseGeocodeCallback {
        void onReverseGeocoded(ReverseGeoCodeResult result);
    }
}
