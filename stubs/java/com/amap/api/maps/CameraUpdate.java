package com.amap.api.maps;

/**
 * Stand-in for AMap's CameraUpdate (no map renderer here): a move of the camera, handed to
 * AMap.moveCamera.
 */
public class CameraUpdate {
}
