package com.dornemex.resources.entity.util

import androidx.compose.runtime.Immutable

@Immutable
abstract class ClickHandler {
    /**
     * Called on each click; the implementations here forward their stored arguments every time.
     */
    abstract fun click()
}
