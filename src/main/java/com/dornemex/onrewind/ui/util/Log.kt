package com.dornemex.onrewind.ui.util

import android.util.Log

/**
 * Debug trace of the SDK's UI mappers, under the tag "OnRewind".
 */
internal fun log(message: String) {
    Log.d("OnRewind", message)
}
