/*
 * Supplies result-row holders for a binding adapter and turns off inner click handling. Every
 * holder it creates shares one date formatter, which is built on first use from the first view's
 * locale and a day/month/year skeleton.
 */
package com.galvimex.onrewind.ui.stats.football.latestresult.adapter

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import com.galvimex.onrewind.ui.base.adapter.BaseBindingAdapter
import com.galvimex.onrewind.ui.base.adapter.BindableViewHolder
import java.text.SimpleDateFormat

class LatestResultAdapter : BaseBindingAdapter() {
    override val hasInnerClickListener: Boolean
        get() = false

    private var dateFormat: SimpleDateFormat? = null

    private fun acquireDateFormat(context: Context): SimpleDateFormat {
        // Created once with the locale current at that time, then reused for every holder
        if (dateFormat == null) {
            val locale = context.resources.configuration.locale
            // getBestDateTimePattern rearranges the dd/MM/yy skeleton into the field order and
            // separators that the locale normally uses.
            val pattern = DateFormat.getBestDateTimePattern(locale, "dd/MM/yy");
            dateFormat = SimpleDateFormat(pattern, locale)
        }
        return dateFormat!!
    }

    override fun createHolder(view: View, viewType: Int): BindableViewHolder<out Any> {
        val dateFormat = acquireDateFormat(view.context)
        return ResultHolder(view, dateFormat)
    }
}
