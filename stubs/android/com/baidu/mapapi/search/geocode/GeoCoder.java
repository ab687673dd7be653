package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Baidu geocoder: looks addresses and positions up through the platform
 * Geocoder (with the context given to SDKInitializer) on a worker thread, one request after the
 * other, and hands the result to the listener later on the main thread, as the SDK does.
 * NETWORK_ERROR when the platform has no geocoder or it fails.
 */
public class GeoCoder {
    private static final ExecutorService LOOKUPS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "GeoCoder");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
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

    public void geocode(final GeoCodeOption option) {
        final Geocoder platform = geocoder;
        LOOKUPS.execute(() -> geocode(platform, option));
    }

    private void geocode(Geocoder platform, GeoCodeOption option) {
        GeoCodeResult result = new GeoCodeResult();
        // The SDK request keeps city and address apart, but the platform Geocoder takes one
        // string, so the city is put in front unless the address already contains it: "Wuhan" with
        // "Jiefang Road" gives "WuhanJiefang Road", and an empty city adds nothing.
        final String name = option.address.contains(option.city) ? option.address : option.city + option.address;
        Address found = find(platform, result, () -> platform.getFromLocationName(name, 1));
        if (found != null) {
            result.location = new LatLng(found.getLatitude(), found.getLongitude());
        }
        main.post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
    }

    public void reverseGeoCode(final ReverseGeoCodeOption option) {
        final Geocoder platform = geocoder;
        LOOKUPS.execute(() -> reverseGeoCode(platform, option));
    }

    private void reverseGeoCode(Geocoder platform, ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        Address found = find(platform, result, () -> platform.getFromLocation(option.location.latitude, option.location.longitude, 1));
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
        main.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
    }

    /**
     * Lookups already queued still run with the geocoder they captured, but their results are
     * dropped because the posted callback then finds no listener.
     */
    public void destroy() {
        listener = null;
        geocoder = null;
    }

    private Address find(Geocoder platform, SearchResult result, Lookup lookup) {
        result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        if (platform == null) {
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
