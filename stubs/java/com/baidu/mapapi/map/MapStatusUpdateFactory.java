package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu map SDK's MapStatusUpdateFactory (no map renderer here): makes the update that
 * moves the map to a given status.
 */
public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
        return new MapStatusUpdate(mapStatus);
    }
}
