package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK's EMLocationMessageBody (no chat service here): a place sent
 * in a message, its address and coordinates.
 */
public class EMLocationMessageBody extends EMMessageBody {

    private final String mAddress;
    private final double mLatitude;
    private final double mLongitude;

    public EMLocationMessageBody(String address, double latitude, double longitude) {
        mAddress = address;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public String getAddress() {
        return mAddress;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
