/*
 * Shows a map centred on either a point passed in by the launching intent or the device's current
 * location, and returns the chosen fix to the caller. onCreate reads the "latitude" extra: a
 * nonzero value is view mode, where the send button is hidden and the given point is marked. Zero
 * is pick mode, where a progress dialog waits while the shared client from LocationUtil reports
 * fixes to mLocationListener. The listener enables sending, marks and centres the map on each new
 * position, and stops updates. sendLocation copies lastLocation into the launching intent and
 * returns it with RESULT_OK.
 */
package com.hyphenate.easeui.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.LocationUtil;

public class EaseGaodeMapActivity extends EaseBaseActivity{
	private static final String TAG = "MapHxActivity";
	// 地图相关
	static MapView mMapView = null;
	// 定位相关
	ProgressDialog progressDialog;
	private AMapLocationClient mLocClient = null;
	/**
	 * The last fix that moved the map; sendLocation reads it and the listener compares new fixes
	 * against it. It is static, so it is shared across instances.
	 */
	static AMapLocation lastLocation = null;
	/**
	 * Holds the most recently created instance.
	 */
	public static EaseGaodeMapActivity instance = null;
	Button sendButton = null;
	//初始化高德地图
	private AMap aMap;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.ease_activity_map_gaode);
		mMapView = findViewById(R.id.bmapView);
		// The MapView needs onCreate with the saved state before getMap; its other lifecycle calls
		// are forwarded in onResume, onPause and onDestroy.
		mMapView.onCreate(savedInstanceState);
		sendButton = findViewById(R.id.btn_location_send);
		if (aMap == null) {
			aMap = mMapView.getMap();
		}
		Intent intent = getIntent();
		// A missing extra also reads as 0, so any launch without a latitude selects pick mode; for
		// example, 39.9 instead shows that point.
		double latitude = intent.getDoubleExtra("latitude",0);
		initMapView();
		// 展示地图
		if (latitude == 0) {
			showMapWithLocationClient();
		} else {
			double longitude = intent.getDoubleExtra("longitude", 0);
			String address = intent.getStringExtra("address");
			showMap(latitude, longitude, address);
		}

	}

	/**
	 * 展示地图
	 * 
	 * @param latitude
	 * @param longitude
	 * @param address
	 */
	private void showMap(double latitude, double longitude, String address) {
		// Nothing is sent when viewing a given point, so the button is removed from the layout.
		sendButton.setVisibility(View.GONE);
		LatLng ll = new LatLng(latitude, longitude);
		targetMap(ll);
	}

	/**
	 * 创建LocationClient
	 */
	private void showMapWithLocationClient() {
		String message = getResources().getString(R.string.Making_sure_your_location);
		progressDialog = new ProgressDialog(this);
		// Outside taps don't dismiss the dialog, but the back key cancels it and runs the listener
		// below.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(message);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.d("map", "cancel retrieve location");
                // Cancelling the wait closes the activity without setting a result.
                finish();
            }
        });
		progressDialog.show();
		// The shared client repeats fixes every 2000 ms, per LocationUtil's options, until
		// stopLocation is called.
		mLocClient = LocationUtil.getInstance().getLocationClient(this);
		mLocClient.setLocationListener(mLocationListener);
		mLocClient.startLocation();
	}


	@Override
	protected void onPause() {
		mMapView.onPause();
		if (mLocClient != null) {
			// mLocClient is set only in pick mode, so in view mode there is nothing to stop here
			// or restart in onResume.
			mLocClient.stopLocation();
		}
		super.onPause();
		// Cleared so the first fix after resuming is never treated as a duplicate and always
		// recenters the map; send waits for that fix, as on the first start.
		lastLocation = null;
		sendButton.setEnabled(false);
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		if (mLocClient != null) {
			// Restarts updates; the listener stops them again after the next new fix.
			mLocClient.startLocation();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (mLocClient != null) {
			mLocClient.stopLocation();
		}
		mMapView.onDestroy();
		aMap = null;
		// Releases the client held by LocationUtil.
		LocationUtil.getInstance().destroyLocation();
		super.onDestroy();
	}

	private void initMapView() {


		mMapView.setLongClickable(true);

	}



	/**
	 * 定位监听器
	 */
	public AMapLocationListener mLocationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			if (amapLocation != null) {
				// Only error code 0 is handled as a fix.
				if (amapLocation.getErrorCode() == 0) {
					// 定位成功回调信息，设置相关消息
					Log.d("map", "On location change received:" + amapLocation);
					Log.d("map", "addr:" + amapLocation.getAddress());

					// Sending is enabled on each successful fix, and by the end of this branch
					// lastLocation is non-null.
					sendButton.setEnabled(true);
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					// Coordinates are compared as exact doubles. A fix at the same latitude and
					// longitude only logs; any other fix replaces lastLocation, adds a marker and
					// recentres the map.
					if (lastLocation != null
							&& lastLocation.getLatitude() == amapLocation.getLatitude()
							&& lastLocation.getLongitude() == amapLocation.getLongitude()) {
						Log.d("map", "same location, skip refresh");
						// 当前位置一样，不刷新
					} else {
						lastLocation = amapLocation;
						LatLng locationLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
						targetMap(locationLatLng);
						// Periodic updates stop once the map has moved to a new fix; onResume
						// starts them again.
						mLocClient.stopLocation();
					}

				} else {
					Log.e("info", "location Error, ErrCode:" + amapLocation.getErrorCode()
							+ ", errInfo:" + amapLocation.getErrorInfo());
					// Error code 12 is the only error that ends the activity. Other errors just
					// log and wait for the next update.
					if (amapLocation.getErrorCode() == 12) {
						Toast.makeText(EaseGaodeMapActivity.this, "您已拒绝定位,无法获取您的位置", Toast.LENGTH_LONG)
							.show();
						progressDialog.dismiss();
						finish();
					}
				}
			}
		}
	};

	/**
	 * 移动指定位置到地图中心方法
	 *
	 * @param ll
	 */
	private void targetMap(LatLng ll) {
		//		地图标注的图标
		MarkerOptions markerOptions = new MarkerOptions()
				.position(ll)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka))
				.zIndex(4)
				.draggable(true);
		// Each call adds another marker, and earlier markers stay on the map.
		aMap.addMarker(markerOptions);
		// Centres the camera on the point with zoom 15, tilt 30 and bearing 0.
		CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(ll, 15, 30, 0));
		aMap.moveCamera(cameraUpdate);


	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	@Override
	public void back(View view) {
		finish();
	}

	/**
	 * 点击发送地理位置
	 * 
	 * @param view
	 */
	public void sendLocation(View view) {
		// Reuses the launching intent as the result, overwriting its latitude, longitude and
		// address extras with lastLocation.
		Intent intent = this.getIntent();

		intent.putExtra("latitude", lastLocation.getLatitude());
		intent.putExtra("longitude", lastLocation.getLongitude());
		intent.putExtra("address", lastLocation.getAddress());
		this.setResult(RESULT_OK, intent);
		finish();
		// Applies the slide animation to the closing transition.
		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
	}

}
