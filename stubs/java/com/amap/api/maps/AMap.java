package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AMap's map object (no map renderer here): keeps the markers it is given and where
 * the camera was moved.
 */
public class AMap {

    private final List<MarkerOptions> mMarkers = new ArrayList<>();
    private CameraPosition mCameraPosition;

    public void addMarker(MarkerOptions options) {
        mMarkers.add(options);
    }

    public List<MarkerOptions> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }

    public void moveCamera(CameraUpdate update) {
        mCameraPosition = update.cameraPosition;
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }
}
