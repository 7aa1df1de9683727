package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap location SDK's AMapLocationClient (no location device here). Once started it
 * reports, on the main thread, a fix read from the system properties "location.latitude",
 * "location.longitude" and "location.address" (by default 39.915, 116.404, 北京市东城区东长安街),
 * and again every interval unless the option asks for one fix, until stopped. Without an option
 * (null) it reports as a new AMapLocationClientOption says.
 */
public class AMapLocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = new AMapLocation();
            location.latitude = Double.parseDouble(System.getProperty("location.latitude", "39.915"));
            location.longitude = Double.parseDouble(System.getProperty("location.longitude", "116.404"));
            if (mOption.needAddress) {
                location.address = System.getProperty("location.address", "北京市东城区东长安街");
            }
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
            // The listener may have stopped the client.
            if (mStarted && !mOption.onceLocation) {
                mHandler.postDelayed(this, mOption.interval);
            }
        }
    };

    /**
     * The context is not kept: fixes come from system properties, while the AMap SDK uses the
     * context to reach the device's location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option != null ? option : new AMapLocationClientOption();
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        // Starting again begins a new round at once.
        mHandler.removeCallbacks(mReport);
        mStarted = true;
        mHandler.post(mReport);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }
}
