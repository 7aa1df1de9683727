package com.baidu.mapapi.map;

import android.view.View;

/**
 * Stand-in for Baidu map SDK's BitmapDescriptorFactory (no map renderer here): makes marker and
 * info-window images from a drawable resource or from a view.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0, view);
    }
}
