/*
 * Stand-in for the Baidu map SDK's geocoder (com.baidu.mapapi.search.geocode.GeoCoder). Baidu's map
 * data can't be had: a point's address comes from Android's Geocoder (with the context given to
 * SDKInitializer), as the stand-in LocationClient's addresses do; without one, or when it knows
 * none, the answer is RESULT_NOT_FOUND. Answers come on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;
import java.util.Locale;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(final ReverseGeoCodeOption option) {
        // The lookup blocks the calling thread, unlike the SDK's reverseGeoCode, which returns at
        // once and answers later.
        final String address = addressAt(option);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(address == null
                            ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR, address, option.location));
                }
            }
        });
    }

    private static String addressAt(ReverseGeoCodeOption option) {
        if (SDKInitializer.getContext() == null || option.location == null) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(SDKInitializer.getContext(), Locale.CHINA)
                    .getFromLocation(option.location.latitude, option.location.longitude, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getAddressLine(0);
        } catch (Exception e) {
            return null; // no geocoder on this device, or it failed
        }
    }

    public void destroy() {
        listener = null;
    }
}
