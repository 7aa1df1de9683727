package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu map SDK's GeoCoder (its search service can't be had here). A reverse geocode
 * answers, on the main thread, the places around the point it is given: the point itself and the
 * points about 200 m east, south, west and north of it, with the address of the location
 * stand-in's fix (the system property "location.address", by default 北京市东城区东长安街).
 */
public class GeoCoder {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option.location;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    String address = System.getProperty("location.address", "北京市东城区东长安街");
                    mListener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(around(point, address)));
                }
            }
        });
        return true;
    }

    /** The point and the points about 200 m to its east, south, west and north. */
    private static List<PoiInfo> around(LatLng point, String address) {
        // 纬度每度约111公里，经度每度的距离随纬度变小
        double dLat = 200 / 111000.0;
        // At the default latitude 39.915, dLat is about 0.0018° and dLng is about 0.0018 / 0.767 ≈
        // 0.0023°. The Baidu service instead returns real nearby places.
        double dLng = dLat / Math.cos(Math.toRadians(point.latitude));
        String[] names = {"当前位置", "东侧约200米", "南侧约200米", "西侧约200米", "北侧约200米"};
        double[][] offsets = {{0, 0}, {0, dLng}, {-dLat, 0}, {0, -dLng}, {dLat, 0}};
        List<PoiInfo> places = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            PoiInfo poiInfo = new PoiInfo();
            poiInfo.name = names[i];
            poiInfo.address = i == 0 ? address : address + names[i];
            poiInfo.location = new LatLng(point.latitude + offsets[i][0], point.longitude + offsets[i][1]);
            places.add(poiInfo);
        }
        return places;
    }

    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
