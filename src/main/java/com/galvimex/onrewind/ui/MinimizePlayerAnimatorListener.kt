/*
 * An animator listener whose four callbacks all do nothing, so attaching it adds no behaviour to
 * the animation.
 */
package com.galvimex.onrewind.ui

import android.animation.Animator

class MinimizePlayerAnimatorListener : Animator.AnimatorListener {
	override fun onAnimationRepeat(animation: Animator?) {
	}

	override fun onAnimationEnd(animation: Animator?) {
	}

	override fun onAnimationCancel(animation: Animator?) {
	}

	override fun onAnimationStart(animation: Animator?) {
	}
}
