package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * Stand-in for AMap's CameraUpdateFactory (no map renderer here): makes the update that moves the
 * camera to a given position.
 */
public class CameraUpdateFactory {

    /**
     * The position is dropped. AMap's factory gives an update that moves the camera there.
     */
    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate();
    }
}
