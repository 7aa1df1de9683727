package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu map SDK's MapStatusUpdate (no map renderer here): a change of the map status,
 * applied by BaiduMap.animateMapStatus.
 */
public class MapStatusUpdate {

    final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }
}
