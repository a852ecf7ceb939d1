package com.dornemex.onrewind.kmm.ui

/**
 * A screen state that can be reloaded.
 */
interface Refreshable {
    fun refresh()
}
