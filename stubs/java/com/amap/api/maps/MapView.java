package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for AMap's MapView (no map renderer here): a plain empty view that holds one AMap,
 * which keeps what the screen puts on the map.
 */
public class MapView extends FrameLayout {

    private final AMap mMap = new AMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A light ground colour marks the area the map would take.
        setBackgroundColor(0xFFE6EEDD);
    }

    public AMap getMap() {
        return mMap;
    }

    // Nothing is drawn, so the lifecycle calls have nothing to set up, pause or free.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
