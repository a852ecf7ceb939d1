/*
 * Holds a listener and runs it with no arguments on click.
 */
package com.dornemex.resources.entity.util

internal data class NoParamClickHandlerImpl(
    private val clickListener: () -> Unit
) : ClickHandler() {
    override fun click() {
        clickListener.invoke()
    }
}
