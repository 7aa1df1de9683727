/*
 * Plain holder, set only from its package; the SDK class extends android.location.Location.
 */
package com.amap.api.location;

/**
 * Stand-in for AMap location SDK's AMapLocation (no location device here): one fix; error code 0
 * means success, and the address is there when the client's option asked for it.
 */
public class AMapLocation {

    int errorCode;
    String errorInfo = "success";
    double latitude;
    double longitude;
    String address;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "latitude=" + latitude + "#longitude=" + longitude + "#address=" + address
                + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo;
    }
}
