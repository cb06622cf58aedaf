/*
 * Stand-in for the common part of the Baidu map demo's route overlays
 * (com.baidu.mapapi.overlayutil): a start and an end marker, with the icons that
 * getStartMarker() and getTerminalMarker() give (null: the map's default).
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

abstract class RouteOverlay extends OverlayManager {

    private RouteLine route;

    RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    void setRoute(RouteLine route) {
        this.route = route;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    protected List<MarkerOptions> getOverlayOptions() {
        List<MarkerOptions> options = new ArrayList<MarkerOptions>();
        if (route != null) {
            options.add(new MarkerOptions().position(route.getStart()).icon(getStartMarker()));
            options.add(new MarkerOptions().position(route.getEnd()).icon(getTerminalMarker()));
        }
        return options;
    }
}
