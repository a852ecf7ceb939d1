/*
 * Loads an image into an ImageView with Glide, from the string source or, when that is null, from
 * the placeholder resource. The two-argument overload passes placeholder 0.
 */
package com.galvimex.onrewind.ui.bindings

import android.annotation.SuppressLint
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

object ImageBindings {
    @JvmStatic
    fun loadIcon(iv: ImageView, data: String?) = loadIcon(iv, data, 0)

    @JvmStatic
    @SuppressLint("CheckResult")
    fun loadIcon(iv: ImageView, data: String?, placeholder: Int) {
        val request: RequestBuilder<*> = if (data == null) {
            Glide.with(iv).load(placeholder)
        } else {
            Glide.with(iv).load(data).apply {
                // A zero placeholder means none, so no placeholder option is added.
                if (placeholder != 0) {
                    apply(RequestOptions.placeholderOf(placeholder))
                }
            }
        }
        request.into(iv)
    }
}
