package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for Baidu map SDK's GeoCodeResult (not served here): the answer to a forward geocode,
 * which the stand-in GeoCoder never gives.
 */
public class GeoCodeResult {
}
