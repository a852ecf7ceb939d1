/*
 * Makes the given view visible as soon as an androidx core animation it listens to starts.
 */
package mobi.zennotix.brinetix.pxtvui.utils.animations

import android.view.View
import androidx.core.animation.AnimatorListenerAdapter

class AnimatorStartListener(private val animatedView: View) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animator: androidx.core.animation.Animator) {
        animatedView.visibility = View.VISIBLE
    }
}
