/*
 * Stand-in for the Baidu map SDK's screen-to-map conversion (com.baidu.mapapi.map.Projection). The
 * stand-in map is flat: at zoom z one pixel spans 360 / (256 * 2^z) degrees either way, around the
 * map's centre.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private final MapStatus status;

    Projection(MapStatus status) {
        this.status = status;
    }

    static double degreesPerPixel(float zoom) {
        return 360 / (256 * Math.pow(2, zoom));
    }

    public LatLng fromScreenLocation(Point point) {
        double step = degreesPerPixel(status.zoom);
        return new LatLng(status.target.latitude - (point.y - status.targetScreen.y) * step,
                status.target.longitude + (point.x - status.targetScreen.x) * step);
    }
}
