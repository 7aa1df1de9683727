package com.baidu.location;

/**
 * Stand-in for Baidu location SDK's BDLocation (no location device here): one fix, with the city
 * and address when the client's option asked for them (null otherwise).
 */
public class BDLocation {

    double latitude;
    double longitude;
    String city;
    String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
