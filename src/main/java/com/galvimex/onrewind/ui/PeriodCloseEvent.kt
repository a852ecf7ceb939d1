/*
 * Each call returns a new period-event builder whose action is close.
 */
package com.galvimex.onrewind.ui

import com.galvimex.onrewind.analytics.PeriodEvent

internal object PeriodCloseEvent : () -> PeriodEvent.Builder {
	override fun invoke(): PeriodEvent.Builder = PeriodEvent.Builder().setAction("close")
}
