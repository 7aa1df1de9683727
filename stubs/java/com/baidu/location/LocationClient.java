package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu location SDK's LocationClient (no location device here). Once started it
 * reports, on the main thread, a fix read from the system properties "location.latitude",
 * "location.longitude", "location.city" and "location.address" (by default 39.915, 116.404,
 * 北京市, 北京市东城区东长安街), and again every scan span while that is at least 1000 ms, until
 * stopped.
 */
public class LocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation();
            location.latitude = Double.parseDouble(System.getProperty("location.latitude", "39.915"));
            location.longitude = Double.parseDouble(System.getProperty("location.longitude", "116.404"));
            if (mOption.isNeedAddress) {
                location.city = System.getProperty("location.city", "北京市");
                location.addrStr = System.getProperty("location.address", "北京市东城区东长安街");
            }
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            // A listener may have stopped the client.
            if (mStarted && mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    /**
     * The context is not kept: fixes come from system properties, not from the device's location
     * services that the Baidu SDK reaches through it.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mReport);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }
}
