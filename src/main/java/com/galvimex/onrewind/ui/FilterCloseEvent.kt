/*
 * Each call returns a new filter-event builder whose action is close.
 */
package com.galvimex.onrewind.ui

import com.galvimex.onrewind.analytics.FilterEvent

internal object FilterCloseEvent : () -> FilterEvent.Builder {
	override fun invoke(): FilterEvent.Builder = FilterEvent.Builder().setAction("close")
}
