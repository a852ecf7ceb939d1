/*
 * Single-method check of whether the network is connected; a lambda can implement it.
 */
package com.dornemex.onrewind.domain.util

fun interface ConnectivityUtil {
    fun isNetworkConnected(): Boolean
}
