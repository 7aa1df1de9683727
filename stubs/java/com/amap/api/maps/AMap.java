package com.amap.api.maps;

import com.amap.api.maps.model.MarkerOptions;

/**
 * Stand-in for AMap's map object (no map renderer here): takes the markers and camera moves that
 * the map screen gives it and draws nothing.
 */
public class AMap {

    /**
     * Both calls are dropped here, whereas the AMap SDK shows the marker, returns it, and moves
     * the camera.
     */
    public void addMarker(MarkerOptions options) {
    }

    public void moveCamera(CameraUpdate update) {
    }
}
