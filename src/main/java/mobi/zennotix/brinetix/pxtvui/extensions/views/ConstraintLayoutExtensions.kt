/*
 * Replaces a ConstraintLayout's constraints with those cloned from a layout resource, either
 * animated with a decelerating bounds transition or applied at once.
 */
package mobi.zennotix.brinetix.pxtvui.extensions.views

import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.view.animation.DecelerateInterpolator
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintLayout.transitionTo(@IdRes constraintId: Int) {
    val constraints = ConstraintSet()
        .apply {
            clone(context, constraintId)
        }
    val transition: Transition = ChangeBounds()
        .apply {
            interpolator = DecelerateInterpolator()
        }

    // This must run before applyTo, so the transition records the old bounds and animates to the
    // new ones.
    TransitionManager.beginDelayedTransition(this, transition)
    constraints.applyTo(this)
}

fun ConstraintLayout.applyConstraintsOf(@IdRes constraintId: Int) {
    ConstraintSet()
        .apply {
            clone(context, constraintId)
        }.applyTo(this)
}
