package com.baidu.location;

/**
 * Stand-in for Baidu location SDK's BDLocationListener (no location device here): told of each fix
 * a LocationClient takes.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
