/*
 * Shows a map centred on the user with a marker for each nearby nurse. initView starts a
 * LocationClient, and its listener takes a fix, centres the map, stops locating and asks
 * MainController.getNearbyNurse for nurses around that point. The get_nearby_nurse reply adds one
 * marker per Nearby, with the entry kept in the marker's extra bundle. Tapping a marker reads that
 * entry back and shows the nurse's name in an info window that opens NurseServiceActivity.
 */
package com.lorvivan.nursinghomeuser.activity.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.activity.home.NurseServiceActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.Nearby;
import com.fenbetor.library.entity.DataEvent;

import java.util.List;

public class NearbyActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener{

    @BindView(R.id.map_view)
    MapView mMapView;

    private BaiduMap mMap;

    private LocationClient mLocationClient;
    /**
     * One descriptor is shared by every marker and recycled in onDestroy.
     */
    private BitmapDescriptor mNurseIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_nearby_nurse2);

    @Override
    public int getContentViewId() {
        return R.layout.activity_nearby;
    }

    @Override
    public void initView() {

        mMap = mMapView.getMap();
        // The my-location layer must be on for setMyLocationData in the listener to draw the
        // user's position.
        mMap.setMyLocationEnabled(true);

        mLocationClient = new LocationClient(this);

        mLocationClient.registerLocationListener(new MyLocationListener());

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // Asks for a fix every 1000 ms, though the listener stops the client after the first
        // location it handles.
        option.setScanSpan(1000);
        // bd09ll values are passed to MyLocationData and LatLng with no conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        mLocationClient.setLocOption(option);
        mLocationClient.start();

        mMap.setOnMarkerClickListener(this);


    }
    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()){
            case "get_nearby_nurse":
                if (event.isSuccess()){
                    List<Nearby> result= (List<Nearby>) event.getResult();
                    notifyDataSetChange(result);
                }else{
                    toast(event.getErrMessage());
                }
                // This pairs with the showLoading called in the listener just before the request.
                hideLoading();
                break;
        }
    }

    private void notifyDataSetChange(List<Nearby> result) {
       // A null or empty list adds no markers.
       if (result!=null&&result.size()>0){
           for (Nearby nearby : result){
               initOverlay(nearby);
           }
       }
    }
    private void initOverlay(final Nearby nearby) {
        Bundle bundle=new Bundle();
        // The whole Nearby entry rides on the marker so onMarkerClick can recover it without a
        // lookup.
        bundle.putSerializable("extra_data", nearby);
        LatLng position = new LatLng(nearby.getLatitude(), nearby.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions().position(position)
                .icon(mNurseIcon).animateType(MarkerOptions.MarkerAnimateType.grow);
        Marker marker = (Marker) (mMap.addOverlay(markerOptions));
        marker.setExtraInfo(bundle);
    }

    @Override
    protected void onResume() {
        // MapView has to be told about resume and pause to keep its rendering in step with the
        // activity.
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
        mLocationClient.stop();
        mMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // With mMapView nulled, a location callback arriving after destroy returns early at the
        // listener's null check.
        mMapView=null;
        mNurseIcon.recycle();
        super.onDestroy();
        // Resets the nurse id and flag that an info-window click sets.
        MainController.getInstance().setNurseId(null);
        MainController.getInstance().setNurse(false);
    }

    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null || mMapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            mMap.setMyLocationData(locData);
            LatLng position = new LatLng(location.getLatitude(), location.getLongitude());

            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(position).zoom(14.0f);
            mMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            // Stopping here means only the first handled fix centres the map and sends a
            // nearby-nurse request.
            mLocationClient.stop();
            showLoading();
            // Longitude comes first and latitude second.
            MainController.getInstance().getNearbyNurse(location.getLongitude(), location.getLatitude());

        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        final Nearby nearby = (Nearby) marker.getExtraInfo().getSerializable("extra_data");
        // Entries without medic data get no info window.
        if (nearby == null||nearby.getMedic()==null){
            return false;
        }
        View view=LayoutInflater.from(this).inflate(R.layout.layout_popup_overlay,null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(nearby.getMedic().getName());

        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            public void onInfoWindowClick() {
                // The chosen nurse travels through MainController state rather than intent extras.
                MainController.getInstance().setNurse(true);
                MainController.getInstance().setNurseId(nearby.getMedic().getId());
                startActivity(NurseServiceActivity.class);
            }
        };
        LatLng position = marker.getPosition();

        // The window is drawn from the inflated view and shifted by -47 on the y axis from the
        // marker's position.
        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view),position, -47, listener);
        mMap.showInfoWindow(infoWindow);
        return false;
    }
}
