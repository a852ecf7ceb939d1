/*
 * Visibility requests: Force and Soft carry a target state, while AcceptSoft, SoftToggle and Keep
 * are singleton commands with no arguments.
 */
package com.dornemex.onrewind.domain.models.player

sealed class VisibilityEvent {
    data class Force(val isVisible: Boolean) : VisibilityEvent() {
        override fun toString(): String {
            return "VisibilityEvent.FORCE($isVisible)"
        }
    }
    data class Soft(val isVisible: Boolean) : VisibilityEvent() {
        override fun toString(): String {
            return "VisibilityEvent.SOFT($isVisible)"
        }
    }
    object AcceptSoft : VisibilityEvent()
    object SoftToggle : VisibilityEvent()
    object Keep : VisibilityEvent()

    /**
     * The three objects use this, printing for example VisibilityEvent.Keep, while Force and Soft
     * print their own uppercase form.
     */
    override fun toString(): String {
        return "VisibilityEvent.${this::class.simpleName}"
    }
}
