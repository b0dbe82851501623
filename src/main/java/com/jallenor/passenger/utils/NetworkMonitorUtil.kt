/*
 * Tracks whether the device has an internet-capable network, and of which kind, and passes each
 * change to the function given to setResult. register asks the ConnectivityManager for networks
 * with the internet capability. Events for an available network or changed capabilities go through
 * report, which names the transport and remembers it. A lost network is reported as false with the
 * last type remembered.
 */
package com.jallenor.passenger.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Reports the device's connection: (true, Wifi or Cellular) when one is available, (false, the
 * type that was lost) when it goes. The context is only used from register(), so it can be built
 * before the activity's onCreate.
 */
class NetworkMonitorUtil(private val context: Context) {
    private var result: ((Boolean, ConnectionType) -> Unit)? = null
    /**
     * Starts as Wifi, so a loss reported before any network was seen names Wifi.
     */
    private var lastType = ConnectionType.Wifi
    /**
     * Keeps register from adding the same callback twice and unregister from removing one that was
     * never added; ConnectivityManager throws in both cases.
     */
    private var registered = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // The capabilities can be null when the network has already gone, and then the event
            // is dropped.
            val capabilities = connectivityManager().getNetworkCapabilities(network) ?: return
            report(capabilities)
        }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            report(capabilities)
        }

        override fun onLost(network: Network) {
            result?.invoke(false, lastType)
        }
    }

    fun setResult(result: (isAvailable: Boolean, type: ConnectionType) -> Unit) {
        this.result = result
    }

    fun register() {
        if (registered) return
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager().registerNetworkCallback(request, networkCallback)
        registered = true
    }

    fun unregister() {
        if (!registered) return
        registered = false
        connectivityManager().unregisterNetworkCallback(networkCallback)
    }

    private fun report(capabilities: NetworkCapabilities) {
        val type = when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.Wifi
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.Cellular
            else -> return
        }
        lastType = type
        result?.invoke(true, type)
    }

    private fun connectivityManager() =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
