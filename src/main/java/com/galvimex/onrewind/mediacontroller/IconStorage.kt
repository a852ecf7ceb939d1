/*
 * Declares Drawable lookup and presence checks by nullable key, and asynchronous loading from a
 * URL at a given width and height as an RxJava Single.
 */
package com.galvimex.onrewind.mediacontroller

import android.graphics.drawable.Drawable

import io.reactivex.Single

interface IconStorage {

    fun getCachedIcon(key: String?): Drawable?

    fun hasInCache(key: String?): Boolean

    fun loadIcon(key: String, url: String, w: Int, h: Int): Single<Drawable>

    companion object
}
