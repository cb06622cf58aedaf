/*
 * Fixes the simulated device's position and reverse geocoding for Robolectric tests. setLocation
 * installs one fix as the last known location of both the GPS and the network provider.
 * CityGeocoder, once registered as a shadow through @Config, answers every reverse lookup with one
 * fixed Beijing address.
 */
package com.valtevia.wuliu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The device as the tests set it: where it is, and the address its geocoder knows there. */
public class Device {

    public static void setLocation(double latitude, double longitude) {
        Context app = RuntimeEnvironment.getApplication();
        // Grants fine and coarse location, so the app's permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both providers get identical fixes, so code reading either one finds the same point.
        for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            // The fix has 15 m accuracy and is stamped with the current time.
            location.setAccuracy(15);
            location.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(provider, location);
        }
    }

    /** The device's geocoder: every point lies in the city set here. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        static final String PROVINCE = "北京市", CITY = "北京市", STREET = "东城区长安街1号";

        @Implementation
        protected static boolean isPresent() {
            // Reports the geocoder as available.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea(PROVINCE);
            address.setLocality(CITY);
            address.setAddressLine(0, CITY + STREET);
            return Collections.singletonList(address);
        }
    }
}
