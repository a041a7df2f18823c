/*
 * Stand-in for the Baidu Search SDK's PoiSearch (not served by any registry). The real one asks
 * Baidu's servers; this one searches the places data file (see PlaceStore): the places of the
 * option's city whose name or address contains the keyword, in the file's order, one page of
 * PAGE_CAPACITY at the option's pageNum. The result reaches the listener on the main thread, after
 * searchInCity returns, as the real search's does: NO_ERROR with the page, or RESULT_NOT_FOUND
 * (no places) when nothing matches. After destroy() no result is delivered.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceStore;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    /** Places per result page. */
    private static final int PAGE_CAPACITY = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    /** Starts the search; false when the option lacks a city or keyword. */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.city == null || option.keyword == null) {
            return false;
        }
        final PoiResult result = search(option.city, option.keyword, option.pageNum);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    private static PoiResult search(String city, String keyword, int pageNum) {
        List<PlaceStore.Place> found = new ArrayList<>();
        for (PlaceStore.Place place : PlaceStore.all()) {
            if (PlaceStore.sameCity(city, place.city)
                    && (place.name.contains(keyword) || place.address.contains(keyword))) {
                found.add(place);
            }
        }
        if (found.isEmpty()) {
            return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        }
        List<PoiInfo> page = new ArrayList<>();
        int from = Math.max(0, pageNum) * PAGE_CAPACITY;
        for (int i = from; i < found.size() && i < from + PAGE_CAPACITY; i++) {
            PlaceStore.Place place = found.get(i);
            PoiInfo info = new PoiInfo();
            info.name = place.name;
            info.address = place.address;
            info.location = new LatLng(place.lat, place.lng);
            page.add(info);
        }
        return new PoiResult(SearchResult.ERRORNO.NO_ERROR, page);
    }
}
