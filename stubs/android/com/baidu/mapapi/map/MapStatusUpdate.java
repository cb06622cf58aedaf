/*
 * Stand-in for the Baidu map SDK's camera change (com.baidu.mapapi.map.MapStatusUpdate): a new
 * zoom and/or centre, or a zoom step.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    private final float zoom;
    private final LatLng target;
    private final float zoomStep;

    MapStatusUpdate(float zoom, LatLng target, float zoomStep) {
        this.zoom = zoom;
        this.target = target;
        this.zoomStep = zoomStep;
    }

    MapStatus applyTo(MapStatus status, Point center) {
        float newZoom = (Float.isNaN(zoom) ? status.zoom : zoom) + zoomStep;
        return new MapStatus(newZoom, target != null ? target : status.target, center);
    }
}
