/*
 * Callback that receives each analytics event the SDK tracks.
 */
package com.galvimex.onrewind.analytics

interface OnRewindEventListener {
    fun onEvent(event: OnRewindEvent)
}
