/*
 * Keeps loaded icon drawables in a thread-safe map keyed by a caller-supplied string, and loads
 * new ones through Glide as a Single that stores the drawable on success, so later getCachedIcon
 * and hasInCache calls find it.
 */
package com.galvimex.onrewind

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target
import com.galvimex.onrewind.mediacontroller.IconStorage
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

class IconStorageImpl(context: Context, private val bgScheduler: Scheduler) : IconStorage {

    private val storage = ConcurrentHashMap<String, Drawable>()
    private val requestBuilder: RequestManager = Glide.with(context)

    /**
     * A null key counts as a miss here and in hasInCache, since ConcurrentHashMap does not accept
     * null keys.
     */
    override fun getCachedIcon(key: String?): Drawable? = key?.let { storage[it] }

    override fun hasInCache(key: String?): Boolean = key != null && storage.containsKey(key)

    override fun loadIcon(key: String, url: String, width: Int, height: Int): Single<Drawable> {
        val w = if (width == Target.SIZE_ORIGINAL) Target.SIZE_ORIGINAL else width
        val h = if (height == Target.SIZE_ORIGINAL) Target.SIZE_ORIGINAL else height
        // fromFuture waits on the Glide future on the subscribing thread, so subscribeOn moves
        // that wait to bgScheduler; a repeated key overwrites the earlier drawable.
        return Single.fromFuture(requestBuilder.load(url).submit(w, h))
            .subscribeOn(bgScheduler)
            .doOnSuccess { storage[key] = it }
    }
}
