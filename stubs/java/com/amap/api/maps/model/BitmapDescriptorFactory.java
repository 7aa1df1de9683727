package com.amap.api.maps.model;

/**
 * Stand-in for AMap's BitmapDescriptorFactory (no map renderer here): makes a marker image from a
 * drawable resource.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
