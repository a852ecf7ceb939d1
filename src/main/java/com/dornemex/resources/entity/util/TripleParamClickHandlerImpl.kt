/*
 * Captures three arguments at construction, and each click invokes the listener with p1, p2, p3 in
 * order.
 */
package com.dornemex.resources.entity.util

internal data class TripleParamClickHandlerImpl<T1, T2, T3>(
    private val p1: T1,
    private val p2: T2,
    private val p3: T3,
    private val clickListener: (T1, T2, T3) -> Unit
) : ClickHandler() {
    override fun click() {
        clickListener.invoke(p1, p2, p3)
    }
}
