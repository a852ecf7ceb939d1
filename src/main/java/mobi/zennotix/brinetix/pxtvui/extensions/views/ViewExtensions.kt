/*
 * View helpers for alpha fades, a screen-overlap check and visibility toggles; each fade snaps
 * alpha to its start value, then animates the alpha property to its target.
 */
package mobi.zennotix.brinetix.pxtvui.extensions.views

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.core.animation.AnimatorListenerAdapter
import androidx.core.animation.ObjectAnimator

fun View.fadeOut(
    duration: Long,
    startingAlpha: Float = 1f,
    listener: AnimatorListenerAdapter? = null
) {
    this.alpha = startingAlpha
    ObjectAnimator.ofFloat(this, "alpha", 0f).apply {
        this.duration = duration
        listener?.let { this.addListener(listener) }
        start()
    }
}

fun View.fadeIn(
    duration: Long,
    endingAlpha: Float = 1f,
    listener: AnimatorListenerAdapter? = null
) {
    this.alpha = 0f
    ObjectAnimator.ofFloat(this, "alpha", endingAlpha).apply {
        this.duration = duration
        listener?.let { this.addListener(listener) }
        start()
    }
}

fun View.isVisibleOnScreen(): Boolean {
    val screenBounds = Rect(0, 0, Resources.getSystem().displayMetrics.run { widthPixels }, Resources.getSystem().displayMetrics.run { heightPixels })
    val viewBounds = Rect()
    this.getGlobalVisibleRect(viewBounds)
    // True when the view's visible rect overlaps the display's pixel bounds; a rect spanning x
    // 1200 to 1400 on a 1080-wide screen gives false.
    return viewBounds.intersect(screenBounds)
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE also drops the view from layout, unlike INVISIBLE.
    visibility = View.GONE
}
