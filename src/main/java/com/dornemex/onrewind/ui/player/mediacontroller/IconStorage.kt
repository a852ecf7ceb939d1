/*
 * Icon source offering synchronous cache checks and lookups by key, plus a suspending load that
 * always returns a drawable for a requested pixel size.
 */
package com.dornemex.onrewind.ui.player.mediacontroller

import android.graphics.drawable.Drawable

interface IconStorage {
    fun hasInCache(key: String): Boolean
    fun getCachedIcon(key: String): Drawable?

    suspend fun loadIcon(key: String, widthPx: Int, heightPx: Int): Drawable

    companion object
}
