package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's reverse-geocoding result: the address text and its parts.
 */
public class ReverseGeoCodeResult extends SearchResult {
    String address;
    AddressComponent detail;

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return detail;
    }

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
    }
}
