/*
 * Makes the given view visible as soon as a framework android.animation animator it listens to
 * starts.
 */
package mobi.zennotix.brinetix.pxtvui.utils.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ViewAnimatorStartListener(private val animatedView: View) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animator: Animator) {
        animatedView.visibility = View.VISIBLE
    }
}
