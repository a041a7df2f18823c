/*
 * Stand-in for the Baidu Search SDK's GeoCodeResult (not served by any registry): the result of
 * an address-to-point search. The app only reverse-geocodes, so the stand-in never delivers one.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    GeoCodeResult() {
    }
}
