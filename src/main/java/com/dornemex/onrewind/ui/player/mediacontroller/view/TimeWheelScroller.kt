/*
 * Animates an angle over time, either as a fixed-length interpolated scroll or as a fling that
 * slows down at a constant rate and is clamped to a range. startScroll and fling record the start
 * time, start angle, duration and final angle, and clear isFinished. The caller then calls
 * computeScrollOffset repeatedly and reads currAngle after each call. Once the duration has
 * passed, computeScrollOffset snaps currAngle to finalAngle and marks the motion finished, and
 * later calls return false. forceFinished and setFinalAngle let callers stop a motion or change
 * its target.
 */
package com.dornemex.onrewind.ui.player.mediacontroller.view

import android.content.Context
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.core.math.MathUtils
import kotlin.math.hypot
import kotlin.math.ln

internal class TimeWheelScroller(
    context: Context,
    private val interpolator: Interpolator = DecelerateInterpolator()
) {

    /**
     * Deceleration in distance units per second squared, shared by the fling duration and the
     * fling distance: a velocity of 2000 gives round(2000*1000/4000) = 500 ms and 2000²/8000 = 500
     * units, which is 11.25 degrees.
     */
    private var deceleration = 4000f

    private var startTime = 0L
    private var startAngle = 0f

    private var distance: Float = 0f
    private var velocity = 0f
    private var _currVelocity = 0f

    private var minAngle = 0f
    private var maxAngle = 0f

    var currAngle: Float = 0f
        private set

    private var finalAngle = 0f

    private var duration = 0
    private var durationReciprocal = 0f

    private var deltaAngle = 0f

    private var mode = 0

    var isFinished = true
        private set

    fun computeScrollOffset(): Boolean {
        if (isFinished)
            return false
        val timePassed = AnimationUtils.currentAnimationTimeMillis() - startTime
        if (timePassed < duration) {
            when (mode) {
                MODE_SCROLL -> {
                    // The elapsed fraction of the duration goes through the interpolator, so 125
                    // ms into a 250 ms scroll passes 0.5 in.
                    val sc = interpolator.getInterpolation(timePassed.toFloat() * durationReciprocal)
                    currAngle = startAngle + sc * deltaAngle
                }
                MODE_FLING -> {
                    val timePassedSeconds = timePassed / 1000.0f
                    val sc: Float
                    // Distance travelled under constant deceleration, s = v·t − ½·a·t², using the
                    // velocity magnitude; the direction comes from the sign of finalAngle −
                    // startAngle below, so a zero-length target keeps the angle at startAngle.
                    sc = timePassedSeconds * velocity - 0.5f * deceleration * timePassedSeconds * timePassedSeconds
                    _currVelocity = velocity - deceleration * timePassed / 1000.0f

                    // Clamping keeps the angle inside the fling range even while time remains.
                    val angEnd = (startAngle + convertToAngle(sc * Math.signum(finalAngle - startAngle))).let {
                        MathUtils.clamp(it, minAngle, maxAngle)
                    }

                    currAngle = angEnd
                    // Ends the fling early once the clamped angle reaches the target exactly.
                    if (currAngle == finalAngle) {
                        isFinished = true
                    }
                }
            }

        } else {
            // Both modes snap to the exact target once time runs out; this call still returns
            // true, so the caller sees the final angle once.
            currAngle = finalAngle
            isFinished = true
        }
        return true
    }

    fun startScroll(startAngle: Float, deltaAngle: Float, duration: Int = 250) {
        mode = MODE_SCROLL
        isFinished = false

        this.duration = duration
        this.durationReciprocal = 1.0f / duration

        startTime = AnimationUtils.currentAnimationTimeMillis()
        this.startAngle = startAngle
        this.deltaAngle = deltaAngle
        this.setFinalAngle(startAngle + deltaAngle)
    }

    fun fling(startAngle: Float, velocityX: Float, velocityY: Float, minAngle: Float, maxAngle: Float) {
        mode = MODE_FLING
        isFinished = false

        // The speed is the magnitude of both axes, but the direction on the final angle comes from
        // velocityY alone.
        val velocityXY = hypot(velocityX, velocityY)

        velocity = velocityXY
        // The time for the speed to fall to zero at the set deceleration, in milliseconds.
        this.duration = getFlingDuration(velocityXY)
        this.startTime = AnimationUtils.currentAnimationTimeMillis()

        this.startAngle = startAngle

        val distance = getFlingAngle(velocityXY)
        this.distance = distance * Math.signum(velocityXY)

        this.minAngle = minAngle
        this.maxAngle = maxAngle

        // The fling distance is rounded to whole degrees before it is added: 11.25 degrees with an
        // upward velocityY gives startAngle − 11. The next line clamps the result into [minAngle,
        // maxAngle].
        setFinalAngle(startAngle + Math.round(Math.signum(velocityY) * distance))
        setFinalAngle(MathUtils.clamp(finalAngle, minAngle, maxAngle))
    }

    private fun getFlingDuration(velocity: Float): Int {
        val r = (velocity * 1000 / deceleration).let {
            Math.round(it)
        }
        return r
    }

    private fun getFlingAngle(velocity: Float): Float {
        val distance = (velocity * velocity / (2 * deceleration))
        return convertToAngle(distance)
    }

    // 24000 distance units correspond to 540 degrees
    private fun convertToAngle(distance: Float): Float {
        return distance / 24000f * 540f
    }

    fun forceFinished(finished: Boolean) {
        this.isFinished = finished
    }

    /**
     * Setting a target also marks the motion as running again.
     */
    fun setFinalAngle(angle: Float) {
        finalAngle = angle
        isFinished = false
    }

    companion object {

        private val DECELERATION_RATE = (ln(0.78) / ln(0.9)).toFloat()

        private const val MODE_SCROLL = 0

        private const val MODE_FLING = 1
    }
}
