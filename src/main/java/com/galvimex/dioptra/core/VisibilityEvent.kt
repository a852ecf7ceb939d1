/*
 * Events that request a visibility change: FORCE and SOFT carry a target visibility, while the
 * object cases carry none.
 */
package com.galvimex.dioptra.core

sealed class VisibilityEvent {
    data class FORCE(val isVisible: Boolean) : VisibilityEvent() {
        override fun toString(): String = "VisibilityEvent.FORCE($isVisible)"
    }

    data class SOFT(val isVisible: Boolean) : VisibilityEvent() {
        override fun toString(): String = "VisibilityEvent.SOFT($isVisible)"
    }

    object SOFT_TOGGLE : VisibilityEvent()
    object KEEP : VisibilityEvent()
    object ACCEPT_SOFT : VisibilityEvent()

    /**
     * Used by the object cases, printing for example "VisibilityEvent.KEEP".
     */
    override fun toString(): String = "VisibilityEvent.${javaClass.simpleName}"
}
