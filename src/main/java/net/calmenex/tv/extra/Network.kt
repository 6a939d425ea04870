/*
 * Reports whether the device has an internet-capable network, through network capabilities from
 * Android 6 and the deprecated NetworkInfo before it.
 */
package net.calmenex.tv.extra

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import net.calmenex.tv.App

class Network {
    /** True when the active network exists and offers internet. */
    fun isConnected(): Boolean {
        val cm = App.AppUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(network) ?: return false
            // The capability says the network claims internet, not that it was validated.
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }
}
