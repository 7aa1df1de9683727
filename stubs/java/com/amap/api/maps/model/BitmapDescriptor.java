package com.amap.api.maps.model;

/**
 * Stand-in for AMap's BitmapDescriptor (no map renderer here): a marker image, kept as its
 * drawable resource id.
 */
public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
