/*
 * Picks an address from places near the device. initView sets up the map, a place list and a
 * GeoCoder, then starts a single location request. The first fix stops the client, centres the map
 * there and asks the GeoCoder for a reverse lookup, whose place list refills mPoiInfos for the
 * adapter. Tapping a row returns that place's address and LatLng as the activity result and closes
 * the screen.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.adapter.ChooseAddressAdapter;
import com.lorvivan.nursinghomeuser.constant.Constant;
import com.fenbetor.library.widget.recyclerview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the user once on the map and lists the places that the GeoCoder finds around the fix.
 * The tapped place's address goes back under "intent_select_address" and its LatLng under
 * "intent_object", with result code 272.
 */
public class ChooseAddressActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private MapView mMapView;

    private BaiduMap mMap;

    private LocationClient mLocationClient;

    private GeoCoder mGeoCoder;

    private ChooseAddressAdapter mAdapter;

    /**
     * Shared by the adapter and the geocoder callback; it is cleared and refilled in place, so the
     * adapter keeps pointing at the same list.
     */
    private List<PoiInfo> mPoiInfos = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_choose_address;
    }

    @Override
    public void initView() {
        mMapView = findViewById(R.id.map_view);
        mMap = mMapView.getMap();
        // Needed so that setMyLocationData in the listener draws the device position; onDestroy
        // turns it off again.
        mMap.setMyLocationEnabled(true);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        mAdapter = new ChooseAddressAdapter(mPoiInfos);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, R.drawable.line_solid));
        recyclerView.setAdapter(mAdapter);

        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            // Runs after the reverseGeoCode call in the location listener; forward geocode results
            // are ignored.
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                mPoiInfos.clear();
                mPoiInfos.addAll(result.getPoiList());
                mAdapter.notifyDataSetChanged();
            }
        });

        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // bd09ll gives the fix in the map's own coordinate system, so it goes to the map and the
        // GeoCoder without conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true); // 打开地址信息
        // 不设置间隔，只定位一次
        mLocationClient.setLocOption(option);
        // The loading indicator stays until the first non-null fix reaches the listener.
        showLoading();
        mLocationClient.start();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes mPoiInfos directly because the adapter was built on that same list.
        PoiInfo poiInfo = mPoiInfos.get(position);
        Intent data = new Intent();
        data.putExtra("intent_select_address", poiInfo.address);
        data.putExtra("intent_object", poiInfo.location);
        // The caller reads the address under intent_select_address and the LatLng under
        // intent_object.
        setResult(Constant.RESULT_CODE_SELECT_ADDRESS, data);
        finish();
    }

    @Override
    protected void onResume() {
        // The MapView has to be told of the activity's resume and pause to manage its rendering.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location and geocoding are shut down before the map view itself is destroyed.
        mLocationClient.stop();
        mGeoCoder.destroy();
        mMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // onDestroy已置空mMapView，之后到达的定位结果忽略
            if (location == null || mMapView == null)
                return;
            // Stopping here makes the request single-shot, whatever the client would deliver next.
            mLocationClient.stop();
            hideLoading();
            mMap.setMyLocationData(new MyLocationData.Builder()
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build());
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            // Centres on the fix at zoom 17 with an animated move.
            builder.target(latLng).zoom(17.0f);
            mMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            // The result comes back in onGetReverseGeoCodeResult, which replaces the list
            // contents.
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }
    }
}
