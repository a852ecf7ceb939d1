/*
 * Hides the given view, which still takes up layout space, when an androidx core animation it
 * listens to ends.
 */
package mobi.zennotix.brinetix.pxtvui.utils.animations

import android.view.View
import androidx.core.animation.AnimatorListenerAdapter

class AnimatorEndListener(private val animatedView: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: androidx.core.animation.Animator) {
        animatedView.visibility = View.INVISIBLE
    }
}
