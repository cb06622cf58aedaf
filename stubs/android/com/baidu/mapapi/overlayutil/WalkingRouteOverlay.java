/*
 * Stand-in for the Baidu map demo's walking route overlay
 * (com.baidu.mapapi.overlayutil.WalkingRouteOverlay): a click on a marker is a click on that
 * route node.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay extends RouteOverlay {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine line) {
        setRoute(line);
    }

    @Override
    protected boolean onMarkerClick(int index) {
        return onRouteNodeClick(index);
    }

    public boolean onRouteNodeClick(int index) {
        return false;
    }
}
