/*
 * Stand-in for the Baidu map SDK's point-of-interest detail result
 * (com.baidu.mapapi.search.poi.PoiDetailResult). The stand-in finds no point, so it has no details.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

    PoiDetailResult(ERRORNO error) {
        super(error);
    }

    public String getName() {
        return null;
    }

    public String getAddress() {
        return null;
    }

    public String getTelephone() {
        return null;
    }

    public LatLng getLocation() {
        return null;
    }
}
