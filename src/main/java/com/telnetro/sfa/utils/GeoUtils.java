/*
 * Converts and measures map coordinates. Stored space-separated strings become Baidu LatLng
 * objects, and distances follow the haversine formula. A longitude/latitude pair is shifted
 * between map coordinate systems by a fixed polar correction rounded to six decimals.
 */
package com.telnetro.sfa.utils;

import com.baidu.mapapi.model.LatLng;
import com.telnetro.sdk.utils.LenzLogger;
import com.telnetro.sfa.bean.LngLat;

import java.math.BigDecimal;

public class GeoUtils {
    /**
     * @description: 将存储在表中的String类型的经纬度变为LatLng
     * @param: str
     * @return: com.baidu.mapapi.model.LatLng
     */
    public static LatLng parseLatLng(String str) {
        // The first token becomes the latitude and the second the longitude; fewer than two
        // tokens, or a doubled space that leaves an empty token, makes parsing throw.
        String[] split = str.split(" ");
        return new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
    }

    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        final double earth_equator_diameter = 12756.274;
        double lat1Rad = Math.toRadians(lat1);
        double lng1Rad = Math.toRadians(lng1);
        double lat2Rad = Math.toRadians(lat2);
        double lng2Rad = Math.toRadians(lng2);
        double lat1MinusLat2 = Math.abs(lat1Rad - lat2Rad);
        double lng1MinusLng2 = Math.abs(lng1Rad - lng2Rad);
        // Haversine: the root is the sine of half the central angle, so asin of it times the
        // diameter (two radii) gives the arc length in the constant's units; equal points give 0.
        double distance = earth_equator_diameter * Math.asin(Math.sqrt(Math.pow(Math.sin(lat1MinusLat2 / 2), 2) + (Math.cos(lat1Rad) * Math.cos(lat2Rad) * Math.pow(Math.sin(lng1MinusLng2 / 2), 2))));
        LenzLogger.debug("Tools.geo_distance=" + distance);
        return distance;
    }


    private static double scaleFactor = 52.35987755982988;

    /**
     * @param lng, lat
     * @return LngLat 转换后的经纬度
     * @description: 系统定位误差
     * 百度系地图：（BD09坐标系）、国测局（GCJ02坐标系）
     */
    public static LngLat convertCoordinate(Double lng, Double lat) {
        double x, y;

        x = lng - 0.0065;
        y = lat - 0.0060;
        // The shifted point is taken as polar, with radius z and angle theta, each nudged by a
        // small sine or cosine term before converting back with cos and sin.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * scaleFactor);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * scaleFactor);
        double bd_lng = roundToSixDecimals(6, z * Math.cos(theta));
        double bd_lat = roundToSixDecimals(6, z * Math.sin(theta));

        return new LngLat(bd_lng, bd_lat);
    }

    public static double roundToSixDecimals(int scale, double d) {
        BigDecimal bg = new BigDecimal(d);
        // Rounds half-up at six places, starting from the double's exact binary value; for
        // example, 2.0000004 gives 2.0.
        return bg.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
