package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for Baidu map SDK's OnGetGeoCoderResultListener (not served here): hears a GeoCoder's
 * answers.
 */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
