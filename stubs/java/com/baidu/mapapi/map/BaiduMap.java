package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Baidu map SDK's BaiduMap (no map renderer here): keeps the markers, the map status,
 * the user's location and the info window it is given. Nothing can be tapped on screen, so
 * performMarkerClick and performInfoWindowClick pass a tap to the listeners as the map would.
 */
public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> mMarkers = new ArrayList<>();
    private OnMarkerClickListener mMarkerClickListener;
    private MapStatus mMapStatus;
    private boolean mMyLocationEnabled;
    private MyLocationData mLocationData;
    private InfoWindow mInfoWindow;

    /**
     * The flag is kept but never read, so no location dot is drawn, while in the Baidu SDK this
     * turns on the location layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
    }

    public MyLocationData getLocationData() {
        return mLocationData;
    }

    /**
     * The status is set at once with no animation, whereas the Baidu SDK animates the map to it.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        mMapStatus = update.mapStatus;
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options.position, options.icon);
        mMarkers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        mInfoWindow = infoWindow;
    }

    public InfoWindow getInfoWindow() {
        return mInfoWindow;
    }

    /**
     * A tap on the given marker: the marker-click listener gets it; false when there is none.
     */
    public boolean performMarkerClick(Marker marker) {
        return mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker);
    }

    /**
     * A tap on the info window shown last: its listener gets it; false when none is shown.
     */
    public boolean performInfoWindowClick() {
        if (mInfoWindow == null || mInfoWindow.listener == null) {
            return false;
        }
        mInfoWindow.listener.onInfoWindowClick();
        return true;
    }
}
