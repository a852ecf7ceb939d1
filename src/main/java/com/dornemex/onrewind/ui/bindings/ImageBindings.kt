/*
 * Loads images through Coil, either straight into an ImageView or as a Drawable. All three loaders
 * share one ImageLoader, created on first use, whose component registry adds an SVG decoder. The
 * two ImageView methods enqueue the request and return at once; loadDrawable suspends until the
 * request finishes. Only the one-argument loadIcon is exposed to data binding, as the "iconUrl"
 * attribute.
 */
package com.dornemex.onrewind.ui.bindings

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

internal object ImageBindings {

    /**
     * Cached loader, null until the first request builds it.
     */
    private var imageLoader: ImageLoader? = null
    /**
     * Synchronized so two threads making the first request build only one loader; it is built from
     * the application context so it does not hold a caller's Activity.
     */
    @Synchronized
    private fun getImageLoader(context: Context): ImageLoader {
        if (imageLoader == null) {
            imageLoader = ImageLoader.Builder(context.applicationContext).apply {
                components(
                    ComponentRegistry.Builder()
                        .add(SvgDecoder.Factory())
                        .build()
                )
            }.build()
        }

        return imageLoader!!
    }

    /**
     * Load icon url to ImageView without Resize
     */
    @BindingAdapter("iconUrl")
    @JvmStatic
    fun loadIcon(imageView: ImageView, model: String?) {
        // Delegates with placeholder 0.
        loadIcon(imageView, model, 0)
    }

    /**
     * Not a binding adapter, so it is only called from code.
     */
    @JvmStatic
    fun loadIcon(imageView: ImageView, model: String?, @DrawableRes placeholderId: Int) {
        val iconRequest = ImageRequest.Builder(imageView.context).apply {
            placeholder(placeholderId)
            data(model)
            target(imageView)
        }.build()

        // Enqueue runs asynchronously and Coil sets the result on the target ImageView.
        getImageLoader(imageView.context).enqueue(iconRequest)
    }

    /**
     * Load url to ImageView with CircleCropTransformation
     */
    fun loadCenterCropped(imageView: ImageView, models: String?) {
        // The image is cropped to a circle before it is set on the view.
        val iconRequest = ImageRequest.Builder(imageView.context).apply {
            transformations(CircleCropTransformation())
            data(models)
            target(imageView)
        }.build()

        getImageLoader(imageView.context).enqueue(iconRequest)
    }

    /**
     * Load IconUrl to Drawable
     */
    @SuppressLint("CheckResult")
    suspend fun loadDrawable(context: Context, model: String?, width: Int, height: Int): Drawable? {
        val iconRequest = ImageRequest.Builder(context).apply {
            // Disabling hardware bitmaps keeps the returned Drawable's pixels readable and
            // drawable on a software canvas.
            allowHardware(false)
            size(width, height)
            data(model)
        }.build()

        // Execute suspends until the request completes; the drawable is null when the result
        // carries none.
        val drawable = getImageLoader(context).execute(iconRequest).drawable

        return drawable
    }

}
