package com.baidu.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for the Baidu location SDK's fix: a platform Location, with the address the platform
 * Geocoder found for it (null fields when there is none). Coordinates are the platform's as given.
 */
public class BDLocation {
    private final Location fix;
    private final String coorType;
    private final Address address;

    BDLocation(Location fix, String coorType, Address address) {
        this.fix = fix;
        this.coorType = coorType;
        this.address = address;
    }

    public double getLatitude() {
        return fix.getLatitude();
    }

    public double getLongitude() {
        return fix.getLongitude();
    }

    public float getRadius() {
        return fix.getAccuracy();
    }

    public String getCoorType() {
        return coorType;
    }

    /** 61 for a satellite fix, 161 for a network fix. */
    public int getLocType() {
        return LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 61 : 161;
    }

    public String getProvince() {
        return address == null ? null : address.getAdminArea();
    }

    public String getCity() {
        return address == null ? null : address.getLocality();
    }

    public String getDistrict() {
        return address == null ? null : address.getSubLocality();
    }

    public String getAddrStr() {
        if (address == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            text.append(address.getAddressLine(i));
        }
        return text.toString();
    }
}
