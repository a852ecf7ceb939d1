/*
 * Animates a single angle that the caller polls frame by frame. startScroll moves by a delta over
 * a fixed duration through the interpolator. fling derives a duration and a clamped end angle from
 * a release speed under constant deceleration. After either call, the caller polls
 * computeScrollOffset and reads currAngle until it returns false.
 */
package com.galvimex.onrewind.mediacontroller.view

import android.content.Context
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

import androidx.core.math.MathUtils
import kotlin.math.hypot

class TimeWheelScroller @JvmOverloads constructor(
	ctx: Context,
	private val interpolator: Interpolator = DecelerateInterpolator()
) {

	var startAngle: Float = 0.0f
		private set

	// Setting a new final angle restarts the animation
	var finalAngle: Float = 0.0f
		set(newFinalAngle) {
			field = newFinalAngle
			isFinished = false
		}
	var duration: Int = 0
		private set
	var currAngle: Float = 0.0f
		private set
	var isFinished = true
		private set
	/**
	 * Set by both start calls; every elapsed-time computation subtracts it.
	 */
	private var startTime: Long = 0
	private var deltaAngle = 0f
	private var minAngle = 0f
	private var maxAngle = 0f
	/**
	 * Set only by startScroll, so the scroll branch multiplies elapsed milliseconds rather than
	 * dividing.
	 */
	private var durationReciprocal: Float = 0.toFloat()
	private var mode = 0

	/**
	 * Speed magnitude; because hypot is never negative, fling takes the direction from velocityY's
	 * sign.
	 */
	private var velocity: Float = 0.toFloat()
	private var deceleration = 4000f // Pixels per second squared
	private var _currVelocity = 0f

	private fun getFlingAngle(velocity: Float): Float {
		// Stopping distance v²/(2a); for example, 2000 px/s gives 2000² / 8000 = 500.
		val flingDistance = velocity * velocity / (2 * deceleration)
		return convertToAngle(flingDistance)
	}

	private fun convertToAngle(translation: Float): Float {
		// Linear scale in which 24000 units map to 540, so 500 becomes 11.25.
		return translation / TOTAL_TIME_MILLIS * 540
	}

	private fun getFlingDuration(velocity: Float): Int {
		// Milliseconds until the speed reaches zero; 2000 px/s at 4000 gives 500.
		return Math.round(1000 * velocity / deceleration)
	}

	fun fling(
		startAngle: Float,
		velocityX: Float,
		velocityY: Float,
		minAngle: Float,
		maxAngle: Float
	) {
		mode = FLING_MODE
		isFinished = false
		val velocity = hypot(velocityX.toDouble(), velocityY.toDouble()).toFloat()
		this.velocity = velocity
		duration = getFlingDuration(velocity)
		startTime = AnimationUtils.currentAnimationTimeMillis()
		this.startAngle = startAngle
		val totalDistance = getFlingAngle(velocity)
		val sign = Math.signum(velocity)
		this.minAngle = minAngle
		this.maxAngle = maxAngle
		// The distance is rounded (11.25 becomes 11) and then clamped into [minAngle, maxAngle].
		finalAngle = startAngle + Math.round(totalDistance * Math.signum(velocityY))
		finalAngle = MathUtils.clamp(finalAngle, this.minAngle, this.maxAngle)
	}

	fun forceFinished(finished: Boolean) {
		isFinished = finished
	}

	fun computeScrollOffset(): Boolean {
		// Returns false only when already finished on entry, so the call that finishes still
		// returns true and gives one last frame.
		if (isFinished) {
			return false
		}

		val systemClock = AnimationUtils.currentAnimationTimeMillis()
		val timePassed = systemClock - startTime

		if (timePassed < duration) {
			when (mode) {
				0 -> {
					val sc: Float = interpolator.getInterpolation(timePassed * durationReciprocal)
					currAngle = startAngle + sc * deltaAngle
				}
				1 -> {
					val timePassedSeconds = timePassed.toFloat() / 1000
					_currVelocity = velocity - deceleration * timePassed / 1000
					// Constant-deceleration path v·t − a·t²/2. For example, 2000 px/s after 0.25 s
					// gives 500 − 125 = 375, which converts to about 8.44; at t = duration the
					// path equals the fling distance.
					val translateDuration = velocity * timePassedSeconds - deceleration * timePassedSeconds * timePassedSeconds / 2
					val sign = Math.signum(finalAngle - startAngle)
					val interpolatedAngle = startAngle + convertToAngle(sign * translateDuration)
					currAngle = MathUtils.clamp(interpolatedAngle, minAngle, maxAngle)
					// Ends the fling early once clamping pins currAngle at the bound that
					// finalAngle was clamped to.
					if (currAngle == finalAngle) {
						isFinished = true
					}
				}
			}
		} else {
			// Past the duration the angle snaps to finalAngle, so a zero duration finishes on the
			// first poll.
			currAngle = finalAngle
			isFinished = true
		}
		return true
	}

	fun getCurrVelocity(): Float {
		return when (mode) {
			// In fling mode this is the speed computed at the last poll, not at the current time.
			FLING_MODE -> _currVelocity
			else -> velocity - deceleration * timePassed() / 2000.0f
		}
	}

	fun timePassed(): Long {
		val systemClock = AnimationUtils.currentAnimationTimeMillis()
		return systemClock - startTime
	}

	/**
	 * The interpolator shapes progress from startAngle to startAngle + deltaAngle over duration
	 * milliseconds.
	 */
	fun startScroll(startAngle: Float, deltaAngle: Float, duration: Int = 250) {
		mode = SCROLL_MODE
		isFinished = false
		this.duration = duration
		durationReciprocal = 1.0f / this.duration.toFloat()
		startTime = AnimationUtils.currentAnimationTimeMillis()
		this.startAngle = startAngle
		finalAngle = startAngle + deltaAngle
		this.deltaAngle = deltaAngle
		isFinished = false
	}

	fun abortAnimation() {
		// Unlike forceFinished, which only flips the flag, this also moves currAngle to the end.
		currAngle = finalAngle
		isFinished = true
	}

	companion object {
		private const val SCROLL_MODE = 0
		private const val FLING_MODE = 1
		private const val TOTAL_TIME_MILLIS = 24 * 1000
		private val FRICTION_LOG = Math.log(0.78)
		private val DECELERATION_LOG = Math.log(0.9)
	}
}
