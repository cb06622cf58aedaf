/*
 * Stand-in for the Baidu map demo's driving route overlay
 * (com.baidu.mapapi.overlayutil.DrivingRouteOverlay).
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
        setRoute(line);
    }

    /** The colour of the route line; 0 leaves it to the map. The stand-in map draws no line. */
    public int getLineColor() {
        return 0;
    }
}
