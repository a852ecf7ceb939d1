/*
 * Lays out four button views in a box whose sizes all come from its measured width. The init block
 * gives each child a resource id and adds them in a fixed order, so period and filter are drawn
 * after, and on top of, share and like. onMeasure sets each child's thickness and padding and
 * measures it exactly. onLayout then reads those sizes: share and like sit on the left, stacked at
 * full width, while period and filter are right-aligned and meet at half the height.
 */
package com.galvimex.onrewind.mediacontroller.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.galvimex.onrewind.R
import com.galvimex.onrewind.mediacontroller.view.buttons.FilterView
import com.galvimex.onrewind.mediacontroller.view.buttons.LikeView
import com.galvimex.onrewind.mediacontroller.view.buttons.PeriodView
import com.galvimex.onrewind.mediacontroller.view.buttons.ShareView
import kotlin.math.roundToInt

class InnerButtonsContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {
    val share = ShareView(context)
    val like = LikeView(context)
    val period = PeriodView(context)
    val filter = FilterView(context)

    init {
        share.id = R.id.timewheel_share
        like.id = R.id.timewheel_like
        period.id = R.id.timewheel_periods
        filter.id = R.id.timewheel_filter

        addView(share)
        addView(like)
        addView(period)
        addView(filter)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Both pairs meet at this half height: like and filter start here, and period ends here.
        val hh = measuredHeight / 2
        share.layout(0, 0, share.measuredWidth, share.measuredHeight)
        like.layout(0, hh, like.measuredWidth, hh + like.measuredHeight)

        period.layout(measuredWidth - period.measuredWidth, hh - period.measuredHeight, measuredWidth, hh)
        filter.layout(measuredWidth - filter.measuredWidth, hh, measuredWidth, hh + filter.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure only sets this view's own size; the children are measured below from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val hh = measuredHeight
        val ww = measuredWidth

        // With a zero width or height the children are not measured, so onLayout uses their
        // earlier measured sizes.
        if (ww > 0 && hh > 0) {
            // All sizes and paddings are proportional to the container width
            val thiknessRatio = 0.42922375f
            // For ww 438 the thickness is 188.
            val thikness = ww * thiknessRatio

            val paddingRatio = 0.02739726f
            val padding = (ww * paddingRatio).roundToInt()
            val leftPadding = padding
            val innerPadding = (ww * 0.020547945f).roundToInt()
            // This is half of innerPadding, rounded up, and goes on the sides that face the middle
            // line; 9 gives 5.
            val topPadding = (innerPadding + 1) / 2
            val rightPadding = (ww * paddingRatio).roundToInt()

            share.thikness = thikness
            share.setPadding(leftPadding, padding, rightPadding, topPadding)

            like.thikness = thikness
            like.setPadding(leftPadding, topPadding, rightPadding, padding)

            // Share and like each get the full width and exactly half the height.
            share.measure(View.MeasureSpec.makeMeasureSpec(ww, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(hh / 2, View.MeasureSpec.EXACTLY))
            like.measure(View.MeasureSpec.makeMeasureSpec(ww, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(hh / 2, View.MeasureSpec.EXACTLY))


            // Period and filter mirror each other: the full innerPadding is on their outer
            // vertical edge, and the smaller topPadding is on the edge at the middle.
            period.setPadding(innerPadding, innerPadding, rightPadding, topPadding)
            filter.setPadding(innerPadding, topPadding, rightPadding, innerPadding)

            // Example with ww 438: base 215, rightPadding 12, innerPadding 9, so width 236 and
            // height 215 + 9 + 5 = 229.
            val periodImageSize = (ww * 0.49086758f + rightPadding + innerPadding).roundToInt()
            val periodImageSpaceSize = (ww * 0.49086758f + innerPadding + topPadding).roundToInt()
            val measuredPeriodWidth = View.MeasureSpec.makeMeasureSpec(periodImageSize, View.MeasureSpec.EXACTLY)
            val measuredPeriodHeight = View.MeasureSpec.makeMeasureSpec(periodImageSpaceSize, View.MeasureSpec.EXACTLY)
            period.measure(measuredPeriodWidth, measuredPeriodHeight)
            filter.measure(measuredPeriodWidth, measuredPeriodHeight)
        }
    }
}
