package com.amap.api.maps.model;

/**
 * Stand-in for AMap's MarkerOptions (no map renderer here): where a marker goes and how it looks,
 * for AMap.addMarker.
 */
public class MarkerOptions {

    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private float mZIndex;
    private boolean mDraggable;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        mZIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        mDraggable = draggable;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
