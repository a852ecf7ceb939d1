/*
 * Shows the drawable referenced by an optional image value in an ImageView, or clears it when
 * there is none.
 */
package com.dornemex.resources.entity.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.dornemex.resources.entity.ImageKMM

fun ImageView.setImageKMM(kmm: ImageKMM?) {
    // A null image value gives a null resource id, which clears the image instead of keeping the
    // old one.
    @DrawableRes val drawableResId = kmm?.imageResId
    if (drawableResId == null) setImageDrawable(null) else setImageResource(drawableResId)
}
