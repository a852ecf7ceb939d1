package com.dornemex.onrewind

import android.content.Context
import android.graphics.drawable.Drawable
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.dornemex.onrewind.ui.player.mediacontroller.IconStorage
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads icons (the marker icons are SVG) by url with Coil and keeps them in memory by key.
 * Entries are only added, never removed; a failed load throws and caches nothing.
 */
class IconStorageImpl(private val context: Context) : IconStorage {

    private val storage = ConcurrentHashMap<String, Drawable>()

    private val imageLoader by lazy {
        ImageLoader.Builder(context).components { add(SvgDecoder.Factory()) }.build()
    }

    override fun hasInCache(key: String): Boolean = storage.containsKey(key)

    override fun getCachedIcon(key: String): Drawable? = storage[key]

    override suspend fun loadIcon(key: String, widthPx: Int, heightPx: Int): Drawable {
        val request = ImageRequest.Builder(context).data(key).size(widthPx, heightPx).build()
        val drawable = checkNotNull(imageLoader.execute(request).drawable) { "No icon at $key" }
        storage[key] = drawable
        return drawable
    }
}
