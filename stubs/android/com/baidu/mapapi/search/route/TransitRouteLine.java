/*
 * Stand-in for the Baidu map SDK's transit route (com.baidu.mapapi.search.route.TransitRouteLine).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public class TransitRouteLine extends RouteLine {

    TransitRouteLine(LatLng start, LatLng end, int distance) {
        super(start, end, distance);
    }
}
