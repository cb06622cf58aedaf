/*
 * Stand-in for the Baidu map SDK's driving route (com.baidu.mapapi.search.route.DrivingRouteLine).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public class DrivingRouteLine extends RouteLine {

    DrivingRouteLine(LatLng start, LatLng end, int distance) {
        super(start, end, distance);
    }
}
