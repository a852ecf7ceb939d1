package com.dornemex.onrewind.ui.stats.common

/**
 * A page that is told when it becomes the current one.
 */
interface Selectable {
    fun select()
}
