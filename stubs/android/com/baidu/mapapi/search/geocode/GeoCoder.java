package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu geocoder: looks addresses and positions up through the platform
 * Geocoder (with the context given to SDKInitializer) on the calling thread, and hands the
 * result to the listener. NETWORK_ERROR when the platform has no geocoder or it fails.
 */
public class GeoCoder {
    private Geocoder geocoder;
    private OnGetGeoCoderResultListener listener;

    private GeoCoder(Context context) {
        if (context != null && Geocoder.isPresent()) {
            geocoder = new Geocoder(context, Locale.CHINA);
        }
    }

    public static GeoCoder newInstance() {
        return new GeoCoder(SDKInitializer.getContext());
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(GeoCodeOption option) {
        GeoCodeResult result = new GeoCodeResult();
        final String name = option.address.contains(option.city) ? option.address : option.city + option.address;
        Address found = find(result, () -> geocoder.getFromLocationName(name, 1));
        if (found != null) {
            result.location = new LatLng(found.getLatitude(), found.getLongitude());
        }
        if (listener != null) {
            listener.onGetGeoCodeResult(result);
        }
    }

    public void reverseGeoCode(final ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        Address found = find(result, () -> geocoder.getFromLocation(option.location.latitude, option.location.longitude, 1));
        if (found != null) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= found.getMaxAddressLineIndex(); i++) {
                text.append(found.getAddressLine(i));
            }
            result.address = text.toString();
            result.detail = new ReverseGeoCodeResult.AddressComponent();
            result.detail.province = found.getAdminArea();
            result.detail.city = found.getLocality();
            result.detail.district = found.getSubLocality();
        }
        if (listener != null) {
            listener.onGetReverseGeoCodeResult(result);
        }
    }

    public void destroy() {
        listener = null;
        geocoder = null;
    }

    private Address find(SearchResult result, Lookup lookup) {
        result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        if (geocoder == null) {
            return null;
        }
        try {
            List<Address> found = lookup.run();
            if (found == null || found.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                return null;
            }
            result.error = SearchResult.ERRORNO.NO_ERROR;
            return found.get(0);
        } catch (IOException e) {
            return null;
        }
    }

    private interface Lookup {
        List<Address> run() throws IOException;
    }
}
