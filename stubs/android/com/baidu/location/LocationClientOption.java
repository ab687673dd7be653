package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's request options.
 */
public class LocationClientOption {
    boolean openGps;
    String coorType = "gcj02";
    boolean needAddress;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
