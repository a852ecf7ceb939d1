package com.dornemex.onrewind.ui.periodselector.entity

/**
 * One page of the period selector: up to two rows of period cells, short rows padded with fillers.
 */
data class PeriodPageUi(val items: List<Any>)
