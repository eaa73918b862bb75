/*
 * Turns the system's default-network callbacks into a LiveData status and a plain flag. Nothing is
 * tracked until registerConnectivityListener is called. Before the first callback, the LiveData
 * holds no value and hasNetworkConnection is false.
 */
package com.welvanex.hangtime.ppv.data.mangers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class PPVConnectivityManager @Inject constructor(@ApplicationContext val context: Context) {
    val connectivityLiveData: MutableLiveData<ConnectivityStatus> = MutableLiveData()
    var hasNetworkConnection: Boolean = false

    enum class ConnectivityStatus {
        CONNECTED,
        DISCONNECTED
    }

    fun registerConnectivityListener() {
        // If the service is unavailable, the cast yields null and no listener is registered.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivityManager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Timber.d("(onAvailable)")
                // postValue is used because these callbacks arrive off the main thread, and
                // observers receive the status on the main thread.
                connectivityLiveData.postValue(ConnectivityStatus.CONNECTED)
                hasNetworkConnection = true
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                Timber.d("(onLost)")
                connectivityLiveData.postValue(ConnectivityStatus.DISCONNECTED)
                hasNetworkConnection = false
            }
        })
    }
}
