/*
 * Keeps one process-wide AMap location client and its options. getLocationClient creates the
 * client on first use, and destroyLocation releases it. The options request repeated high-accuracy
 * fixes with addresses every 2000 ms, with mock locations off.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

public class LocationUtil {
  /**
   * Created when the class loads, so init has already built the options before the first
   * getLocationClient.
   */
  private static LocationUtil mInstance = new LocationUtil();
  public AMapLocationClient mLocationClient = null;//定位发起端
  public AMapLocationClientOption mLocationOption = null;//定位参数

  private LocationUtil(){
    init();
  }
  private void init(){
    mLocationOption = new AMapLocationClientOption();
    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    mLocationOption.setNeedAddress(true);
    // Repeated fixes, not a single one, so the client keeps reporting until stopLocation.
    mLocationOption.setOnceLocation(false);
    mLocationOption.setWifiActiveScan(true);
    mLocationOption.setMockEnable(false);
    mLocationOption.setInterval(2000);
  }

  public static LocationUtil getInstance(){
    return mInstance;
  }

  public AMapLocationClient getLocationClient(Context context){
    // A client is built only when none is held. The context of that first caller is kept until
    // destroyLocation, and init rebuilds the options that destroyLocation nulled.
    if(null == mLocationClient){
      init();
      mLocationClient = new AMapLocationClient(context);
    }
    // Options are reapplied on every call, even to an existing client.
    mLocationClient.setLocationOption(mLocationOption);
    return mLocationClient;
  }

  public void destroyLocation(){
    if (null != mLocationClient){
      mLocationClient.onDestroy();
      // The next getLocationClient then creates a new client and options, with the context it is given.
      mLocationClient = null;
      mLocationOption = null;
    }
  }
}
