package com.baidu.mapapi.map;

import android.view.View;

/**
 * Stand-in for Baidu map SDK's BitmapDescriptor (no map renderer here): the image of a marker or
 * info window, kept as the resource id or the view it was made from.
 */
public class BitmapDescriptor {

    private int mResourceId;
    private View mView;

    BitmapDescriptor(int resourceId, View view) {
        mResourceId = resourceId;
        mView = view;
    }

    public View getView() {
        return mView;
    }

    public void recycle() {
        mResourceId = 0;
        mView = null;
    }
}
