/*
 * Stand-in for the Baidu map SDK's driving route result
 * (com.baidu.mapapi.search.route.DrivingRouteResult).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {

    private final List<DrivingRouteLine> routeLines;

    DrivingRouteResult(ERRORNO error, List<DrivingRouteLine> routeLines) {
        super(error);
        this.routeLines = routeLines;
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }

    /** The stand-in knows no place names, so it suggests no addresses. */
    public Object getSuggestAddrInfo() {
        return null;
    }
}
