package com.ralvolix.sdk.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Keeps the device's latest latitude under "latitude" in the "prefdata" preferences, where
 * GenerateDeviceData reads it. Without the location permission it stores nothing.
 */
public class LocationHelper implements LocationListener {
    private final Context context;
    private final LocationManager locationManager;

    public LocationHelper(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void startLocation() {
        if (locationManager == null) {
            return;
        }
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    onLocationChanged(last);
                }
            }
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, this, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // No permission or no such provider: the stored latitude stays as it was.
        }
    }

    public void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        context.getSharedPreferences("prefdata", Context.MODE_PRIVATE).edit()
                .putString("latitude", String.valueOf(location.getLatitude())).apply();
    }
}
