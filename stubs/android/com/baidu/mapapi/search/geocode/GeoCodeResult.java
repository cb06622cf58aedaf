/*
 * Stand-in for the Baidu map SDK's address-to-point result (com.baidu.mapapi.search.geocode.GeoCodeResult),
 * a type the app names only.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    GeoCodeResult(ERRORNO error) {
        super(error);
    }
}
