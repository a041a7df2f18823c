/*
 * Stand-in for the Baidu Search SDK's PoiDetailSearchResult (not served by any registry): the result of
 * a place-details search. The app never asks for one, so the stand-in never delivers one.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {

    PoiDetailSearchResult() {
    }
}
