/*
 * Custom ViewGroup placing four buttons in two columns: share and like stacked on the left, each
 * half the container height, and period and filter on the right, meeting at the vertical midpoint.
 * Every size and padding is derived from the measured width, so the arrangement scales with it.
 * onLayout only reads sizes set in onMeasure, so measuring must happen first.
 */
package com.dornemex.onrewind.ui.player.mediacontroller.view

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import com.dornemex.onrewind.R
import com.dornemex.onrewind.ui.player.mediacontroller.view.buttons.FilterView
import com.dornemex.onrewind.ui.player.mediacontroller.view.buttons.LikeView
import com.galvimex.onrewind.mediacontroller.view.buttons.PeriodView
import com.galvimex.onrewind.mediacontroller.view.buttons.ShareView
import kotlin.math.roundToInt

internal class InnerButtonsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    val share: ShareView = ShareView(context).apply {
        id = R.id.timewheel_share
    }
    val like: LikeView = LikeView(context).apply {
        id = R.id.timewheel_like
    }
    val period: PeriodView = PeriodView(context).apply {
        id = R.id.timewheel_periods
    }
    val filter: FilterView = FilterView(context).apply {
        id = R.id.timewheel_filter
    }

    /**
     * Children draw in add order, so where the full-width left buttons and the right buttons
     * overlap, period and filter are drawn on top.
     */
    init {
        addView(share)
        addView(like)
        addView(period)
        addView(filter)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The midpoint splits the rows: like starts at it, period ends exactly at it and filter
        // begins at it, so the right pair meets on the midpoint.
        val h = measuredHeight / 2

        share.layout(0, 0, share.measuredWidth, share.measuredHeight)
        like.layout(0, h, like.measuredWidth, h + like.measuredHeight)
        period.layout(
            measuredWidth - period.measuredWidth,
            h - period.measuredHeight,
            measuredWidth,
            h
        )
        filter.layout(
            measuredWidth - filter.measuredWidth,
            h,
            measuredWidth,
            h + filter.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Lets the parent's specs set this view's own size; the children are then measured against
        // that result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val measuredWidth = measuredWidth
        val measuredHeight = measuredHeight

        if (measuredWidth <= 0 || measuredHeight <= 0) {
            // invalid size
            return
        }

        // At width 438 these give thickness of about 188.0, padding 12 and smallPadding 9, so
        // halfSmallPadding is 5.
        val thickness = measuredWidth.toFloat() * 0.42922375f
        val padding = (measuredWidth.toFloat() * 0.02739726f).roundToInt()
        val smallPadding = (measuredWidth.toFloat() * 0.020547945f).roundToInt()
        // half of the small padding, rounded up
        val halfSmallPadding = (smallPadding + 1) / 2

        share.thikness = thickness
        share.setPadding(
            padding,
            padding,
            padding,
            halfSmallPadding
        )

        like.thikness = thickness
        like.setPadding(
            padding,
            halfSmallPadding,
            padding,
            padding
        )

        // Both left buttons get the full container width and exactly half its height, matching the
        // rows set in onLayout.
        val sWidthSpec = makeMeasureSpec(measuredWidth, EXACTLY)
        val sHeightSpec = makeMeasureSpec(measuredHeight / 2, EXACTLY)
        share.measure(sWidthSpec, sHeightSpec)
        like.measure(sWidthSpec, sHeightSpec)

        // Right buttons get the larger padding on their outer right side and smaller padding
        // elsewhere, with the half value on the side facing the other button.
        period.setPadding(
            smallPadding,
            smallPadding,
            padding,
            halfSmallPadding
        )
        filter.setPadding(
            smallPadding,
            halfSmallPadding,
            padding,
            smallPadding
        )

        // At width 438, iWidth = 215 + 12 + 9 = 236 and iHeight = 215 + 9 + 5 = 229.
        val iWidth =
            (measuredWidth.toFloat() * 0.49086758f + padding + smallPadding).roundToInt()
        val iHeight =
            (measuredWidth.toFloat() * 0.49086758f + smallPadding + halfSmallPadding).roundToInt()
        // Width and height differ only in their padding terms: width adds padding, height adds
        // halfSmallPadding.
        val iWidthSpec = makeMeasureSpec(iWidth, EXACTLY)
        val iHeightSpec = makeMeasureSpec(iHeight, EXACTLY)

        period.measure(iWidthSpec, iHeightSpec)
        filter.measure(iWidthSpec, iHeightSpec)

    }

    companion object

}
