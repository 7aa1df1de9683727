package com.amap.api.location;

/**
 * Stand-in for AMap location SDK's AMapLocationListener (no location device here): told of each
 * fix an AMapLocationClient takes.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
