/*
 * Stand-in for the Baidu map SDK's pop-up window over a map point (com.baidu.mapapi.map.InfoWindow):
 * a view, or a view shown as an image with a click listener, placed y pixels off the point.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    private final View view;
    private final LatLng position;
    private final int yOffset;
    private final OnInfoWindowClickListener listener;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = null;
    }

    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        // fromResource descriptors give a null view here; the real window shows the image.
        this.view = bitmap.view;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    public LatLng getPosition() {
        return position;
    }

    public OnInfoWindowClickListener getOnInfoWindowClickListener() {
        return listener;
    }
}
