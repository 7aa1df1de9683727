package com.baidu.location;

/**
 * Stand-in for Baidu location SDK's LocationClientOption (no location device here): how a
 * LocationClient reports. A scan span below 1000 ms means a single fix; the address is given only
 * when asked for.
 */
public class LocationClientOption {

    /**
     * openGps and coorType are never read here, though the Baidu SDK uses them for GPS and for the
     * coordinate type.
     */
    boolean openGps;
    int scanSpan;
    String coorType;
    boolean isNeedAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /**
     * The fix's coordinates are taken to be in the type asked for.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
