/*
 * Keeps one value and a listener, and click hands that value to it.
 */
package com.dornemex.resources.entity.util

internal data class SingleParamClickHandlerImpl<T>(
    private val data: T,
    private val clickListener: (T) -> Unit
) : ClickHandler() {
    override fun click() {
        clickListener.invoke(data)
    }
}
