/*
 * Reports whether the active network exists and is connected, treating no active network as
 * offline.
 */
package com.galvimex.onrewind.ui.util

import android.net.ConnectivityManager

class NetworkUtil(private val cm: ConnectivityManager) {

    fun isNetworkConnected(): Boolean {
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }
}
