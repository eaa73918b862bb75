package com.welvanex.vidgo.services;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.GeoLocationUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Started once the user allows location tracking (after sign-in, or from the hang screen). While it
 * runs it follows the device's location and hands each new postal code to GeoLocationUtil, which
 * derives the packages for it and refreshes the TV guide. Without the location permission it stops.
 */
public class LocationUpdatesService extends Service implements LocationListener {
    private static final String TAG = LocationUpdatesService.class.getSimpleName();
    private static final long MIN_UPDATE_INTERVAL_MS = 10 * 60 * 1000L;
    private static final float MIN_UPDATE_DISTANCE_M = 1000f;

    private LocationManager mLocationManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AppLog.w(TAG, "(onStartCommand) no location permission, stopping");
            stopSelf();
            return START_NOT_STICKY;
        }
        // A repeated start keeps the updates already requested.
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            boolean requested = false;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (mLocationManager.isProviderEnabled(provider)) {
                    mLocationManager.requestLocationUpdates(provider, MIN_UPDATE_INTERVAL_MS, MIN_UPDATE_DISTANCE_M, this, Looper.getMainLooper());
                    requested = true;
                    Location last = mLocationManager.getLastKnownLocation(provider);
                    if (last != null) onLocationChanged(last);
                }
            }
            if (!requested) mLocationManager = null;
        }
        return START_STICKY;
    }

    /**
     * The postal code is looked up off the main thread (the geocoder may go to the network); a
     * changed code is stored on the main thread.
     */
    @Override
    public void onLocationChanged(@NonNull Location location) {
        new Thread(() -> {
            String zipCode = null;
            try {
                List<Address> addresses = new Geocoder(this, Locale.US).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) zipCode = addresses.get(0).getPostalCode();
            } catch (IOException | IllegalArgumentException e) {
                AppLog.e(TAG, "(onLocationChanged) no postal code for the location", e);
            }
            String newZipCode = zipCode;
            if (newZipCode != null && !newZipCode.equals(GeoLocationUtil.getInstance().getLastZipCode())) {
                mMainHandler.post(() -> GeoLocationUtil.getInstance().setNewGeoLocation(getApplicationContext(),
                        GeoLocationUtil.getInstance().getLastDMA(), newZipCode));
            }
        }, TAG).start();
    }

    @Override
    public void onDestroy() {
        if (mLocationManager != null) mLocationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
