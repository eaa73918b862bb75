/*
 * Keeps process-wide state for device location lookups: a fused location client, the location
 * callback registered with it and a coroutine job. destroy stops that work and clears the client
 * and callback so they can be set again.
 */
package com.welvanex.hangtime.payment.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback

import java.lang.ref.WeakReference

import kotlinx.coroutines.Job

object PaymentGeoLocationUtil {

    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Holds the given callback only through a WeakReference, so wrapping it does not stop that
     * callback, or anything it references, from being garbage collected.
     */
    class WeakLocationCallback(locationCallback: LocationCallback) : LocationCallback() {
        private val locationCallbackRef =
            WeakReference<LocationCallback>(locationCallback)
    }

    private var locationCallback: LocationCallback? = null
    private var job: Job? = null

    fun destroy() {
        job?.cancel()
        // Updates are removed before the client is cleared, because once the client reference is
        // null the callback could no longer be unregistered.
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        fusedLocationClient = null
        locationCallback = null
    }

    private fun requestLocationUpdates(context: Context, liveData: MutableLiveData<Address>) {

    }

    @SuppressLint("MissingPermission")
    fun getLocation(context: Context, liveData: MutableLiveData<Address>) {

    }

    const val REQUEST_LOCATION_PERMISSIONS_REQUEST_CODE = 12345
}
