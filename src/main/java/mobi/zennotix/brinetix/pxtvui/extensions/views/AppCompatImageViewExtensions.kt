/*
 * Sets an image view's content to a drawable resource, resolved through ContextCompat with the
 * caller's context instead of the view's.
 */
package mobi.zennotix.brinetix.pxtvui.extensions.views

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

fun AppCompatImageView.setDrawable(context: Context, @DrawableRes drawableResId: Int) {
    this.setImageDrawable(ContextCompat.getDrawable(context, drawableResId))
}
