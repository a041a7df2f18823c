/*
 * Stand-in's own helper (no counterpart in the Baidu SDK): the places that stand for Baidu's
 * servers in PoiSearch, GeoCoder and LocationClient. They are read once from baidu-places.json:
 * the file named by the system property "sfa.places" if set, else the class-path resource
 * "baidu-places.json", else the file "stubs/baidu-places.json" under the working directory.
 */
package com.baidu.mapapi.search.core;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceStore {

    private static final String TAG = "PlaceStore";
    private static final String RESOURCE = "baidu-places.json";
    private static final String WORKDIR_FILE = "stubs/baidu-places.json";
    private static final double EARTH_RADIUS_M = 6371000.0;

    private static List<Place> places;

    private PlaceStore() {
    }

    /** One place of the data file. */
    public static final class Place {
        public final String name;
        public final String address;
        public final String city;
        public final String province;
        public final String adcode;
        public final double lat;
        public final double lng;

        Place(String name, String address, String city, String province, String adcode, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.province = province;
            this.adcode = adcode;
            this.lat = lat;
            this.lng = lng;
        }
    }

    /** All places, in the order of the data file. */
    public static synchronized List<Place> all() {
        if (places == null) {
            places = Collections.unmodifiableList(load());
        }
        return places;
    }

    /** Whether two city names name the same city ("上海" and "上海市" do). */
    public static boolean sameCity(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        return stripCitySuffix(a).equals(stripCitySuffix(b));
    }

    private static String stripCitySuffix(String city) {
        String s = city.trim();
        return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }

    /**
     * The place nearest to the point, among those of the given city (any city when city is null),
     * no farther than maxMeters; null when there is none.
     */
    public static Place nearest(double lat, double lng, String city, double maxMeters) {
        Place best = null;
        double bestDistance = maxMeters;
        for (Place place : all()) {
            if (city != null && !sameCity(city, place.city)) {
                continue;
            }
            double d = distanceMeters(lat, lng, place.lat, place.lng);
            if (d <= bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    private static List<Place> load() {
        List<Place> result = new ArrayList<>();
        String json = readData();
        if (json == null) {
            Log.w(TAG, "no " + RESOURCE + " found: place search and geocoding find nothing");
            return result;
        }
        try {
            JSONArray array = new JSONObject(json).getJSONArray("places");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                result.add(new Place(o.getString("name"), o.getString("address"), o.getString("city"),
                        o.optString("province", null), o.optString("adcode", null),
                        o.getDouble("lat"), o.getDouble("lng")));
            }
        } catch (Exception e) {
            Log.e(TAG, "bad " + RESOURCE + ": " + e);
        }
        return result;
    }

    private static String readData() {
        try {
            String path = System.getProperty("sfa.places");
            if (path != null && !path.isEmpty()) {
                return readAll(new FileInputStream(path));
            }
            InputStream in = PlaceStore.class.getClassLoader().getResourceAsStream(RESOURCE);
            if (in != null) {
                return readAll(in);
            }
            File file = new File(WORKDIR_FILE);
            if (file.isFile()) {
                return readAll(new FileInputStream(file));
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + RESOURCE + ": " + e);
        }
        return null;
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }
}
