/*
 * Stand-in for the Baidu map SDK's route (com.baidu.mapapi.search.core.RouteLine): its two ends and
 * its length in metres.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteLine {

    private final LatLng start;
    private final LatLng end;
    private final int distance;

    protected RouteLine(LatLng start, LatLng end, int distance) {
        this.start = start;
        this.end = end;
        this.distance = distance;
    }

    public LatLng getStart() {
        return start;
    }

    public LatLng getEnd() {
        return end;
    }

    public int getDistance() {
        return distance;
    }
}
