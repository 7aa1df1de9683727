package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu map SDK's PoiInfo (not served here): one place, with its name, its address
 * and where it lies.
 */
public class PoiInfo {

    public String name;
    public String address;
    public LatLng location;
}
