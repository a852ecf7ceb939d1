/*
 * Hides the given view, which still takes up layout space, when a framework android.animation
 * animator it listens to ends.
 */
package mobi.zennotix.brinetix.pxtvui.utils.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ViewAnimatorEndListener(private val animatedView: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        animatedView.visibility = View.INVISIBLE
    }
}
