/*
 * Stand-in for the Baidu map SDK's camera change factory (com.baidu.mapapi.map.MapStatusUpdateFactory).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * NaN zoom or null target keeps the map's current value; zoomIn and zoomOut add one step of plus
 * or minus 1.
 */
public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status.zoom, status.target, 0);
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(Float.NaN, target, 0);
    }

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate(Float.NaN, null, 1);
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(Float.NaN, null, -1);
    }
}
