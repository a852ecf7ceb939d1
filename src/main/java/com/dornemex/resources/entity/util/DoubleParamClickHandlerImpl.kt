/*
 * Stores two arguments and a listener, and click passes both to the listener in order.
 */
package com.dornemex.resources.entity.util

internal data class DoubleParamClickHandlerImpl<T1, T2>(
    private val p1: T1,
    private val p2: T2,
    private val clickListener: (T1, T2) -> Unit
) : ClickHandler() {
    override fun click() {
        clickListener.invoke(p1, p2)
    }
}
