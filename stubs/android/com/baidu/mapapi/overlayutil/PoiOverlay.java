/*
 * Stand-in for the Baidu map demo's point-of-interest overlay
 * (com.baidu.mapapi.overlayutil.PoiOverlay): one marker per point of the result, in the result's
 * order; a click on a marker is a click on that point.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends OverlayManager {

    private PoiResult poiResult;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(PoiResult result) {
        poiResult = result;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    @Override
    protected List<MarkerOptions> getOverlayOptions() {
        List<MarkerOptions> options = new ArrayList<MarkerOptions>();
        if (poiResult != null) {
            for (PoiInfo poi : poiResult.getAllPoi()) {
                options.add(new MarkerOptions().position(poi.location));
            }
        }
        return options;
    }

    @Override
    protected boolean onMarkerClick(int index) {
        return onPoiClick(index);
    }

    public boolean onPoiClick(int index) {
        return false;
    }
}
