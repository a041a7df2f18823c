/*
 * Stand-in for the Baidu Search SDK's PoiCitySearchOption (not served by any registry): what a
 * PoiSearch.searchInCity looks for: a keyword within a city, which result page (from 0), and the
 * scope (1 basic information, 2 with details).
 */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    String city;
    String keyword;
    int pageNum;
    int scope = 1;

    public PoiCitySearchOption() {
    }

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiCitySearchOption scope(int scope) {
        this.scope = scope;
        return this;
    }
}
