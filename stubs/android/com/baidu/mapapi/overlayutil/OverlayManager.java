/*
 * Stand-in for the Baidu map demo's overlay helper (com.baidu.mapapi.overlayutil.OverlayManager):
 * a group of markers that is put on a BaiduMap or taken off it as one, and that the map can be
 * zoomed to. A click on one of its markers goes to onMarkerClick(index).
 */
package com.baidu.mapapi.overlayutil;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    protected final BaiduMap baiduMap;
    private final List<Marker> markers = new ArrayList<Marker>();

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /** The markers of this overlay, in index order. */
    protected abstract List<MarkerOptions> getOverlayOptions();

    public void addToMap() {
        removeFromMap();
        for (MarkerOptions options : getOverlayOptions()) {
            markers.add(baiduMap.addOverlay(options));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Centres the map on the overlay's markers and zooms out until they all fit. */
    public void zoomToSpan() {
        double north = -90, south = 90, east = -180, west = 180;
        int count = 0;
        for (Marker marker : markers) {
            LatLng p = marker.getPosition();
            if (p != null) {
                north = Math.max(north, p.latitude);
                south = Math.min(south, p.latitude);
                east = Math.max(east, p.longitude);
                west = Math.min(west, p.longitude);
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng((north + south) / 2, (east + west) / 2)));
        Point center = baiduMap.getMapStatus().targetScreen;
        double span = Math.max(north - south, east - west);
        int size = 2 * Math.min(center.x, center.y);
        if (span > 0 && size > 0) {
            float zoom = (float) Math.floor(Math.log(360.0 * size / (256 * span)) / Math.log(2));
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int index = markers.indexOf(marker);
        return index >= 0 && onMarkerClick(index);
    }

    protected boolean onMarkerClick(int index) {
        return false;
    }
}
