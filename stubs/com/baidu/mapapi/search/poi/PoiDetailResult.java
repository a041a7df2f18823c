/*
 * Stand-in for the Baidu Search SDK's PoiDetailResult (not served by any registry): the result of
 * a place's details. The app never asks for one, so the stand-in never delivers one.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

    PoiDetailResult() {
    }
}
