/*
 * Base row for cycling standings legends. It lays itself out horizontally, inflates the subclass
 * layout into itself and pads its start and end. Subclasses fill their widgets in bindLegend
 * whenever legend is set.
 */
package com.galvimex.onrewind.ui.stats.cycling.page.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes

import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.stats.cycling.GroupLegend

abstract class LegendView<T : GroupLegend> @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var legend: T? = null
        set(value) {
            field = value
            // Assigning null keeps the text that was last bound, since bindLegend only runs for a
            // non-null value.
            if (value != null) bindLegend(value)
        }

    @get:LayoutRes
    abstract val layoutResId: Int

    init {
        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.CENTER_VERTICAL

        // layoutResId is read during base construction, so an override must not depend on subclass
        // fields that are not yet initialised.
        View.inflate(context, layoutResId, this)
        setPaddingRelative(
                resources.getDimensionPixelOffset(R.dimen.onrewind_stats_cycling_standings_item_pad_start),
                0,
                resources.getDimensionPixelOffset(R.dimen.onrewind_stats_cycling_standings_item_pad_end),
                0
        )
    }

    protected abstract fun bindLegend(legend: T)
}
