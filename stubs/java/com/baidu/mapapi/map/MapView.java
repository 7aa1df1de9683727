package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Baidu map SDK's MapView (no map renderer here): a plain empty view that holds one
 * BaiduMap, which keeps what the screen puts on the map.
 */
public class MapView extends FrameLayout {

    private final BaiduMap mMap = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A light ground colour marks the area the map would take.
        setBackgroundColor(0xFFE6EEDD);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    // Nothing is drawn, so the lifecycle calls have nothing to pause or free.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
