/*
 * Stand-in for the Baidu map SDK's walking route (com.baidu.mapapi.search.route.WalkingRouteLine).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public class WalkingRouteLine extends RouteLine {

    WalkingRouteLine(LatLng start, LatLng end, int distance) {
        super(start, end, distance);
    }
}
