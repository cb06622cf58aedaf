/*
 * Stand-in for the Baidu map SDK's map view (com.baidu.mapapi.map.MapView). A map is a renderer and
 * is not rebuilt: this is a plain View that draws nothing and holds a BaiduMap, which keeps what
 * is put on the map. The map counts as loaded once the view has a size.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    private final BaiduMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws no zoom controls, shown or not. */
    public void showZoomControls(boolean show) {
    }

    /**
     * Empty here; the SDK's view pauses, resumes and frees its renderer.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            map.onLoaded();
        }
    }
}
