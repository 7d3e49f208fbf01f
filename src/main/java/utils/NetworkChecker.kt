/*
 * Answers true only when an active network exists and reports itself connected. Having no active
 * network gives false.
 */
package utils

import android.net.ConnectivityManager

class NetworkChecker(private val connectivityManager: ConnectivityManager) {
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true
}
