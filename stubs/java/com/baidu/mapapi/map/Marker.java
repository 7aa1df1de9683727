package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu map SDK's Marker (no map renderer here): a point on the map with its icon and
 * the extra info Bundle the screen attaches to it.
 */
public class Marker {

    private final LatLng mPosition;
    private final BitmapDescriptor mIcon;
    private Bundle mExtraInfo;

    Marker(LatLng position, BitmapDescriptor icon) {
        mPosition = position;
        mIcon = icon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setExtraInfo(Bundle extraInfo) {
        mExtraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return mExtraInfo;
    }
}
