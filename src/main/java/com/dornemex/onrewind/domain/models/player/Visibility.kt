/*
 * A visibility value with two variants, Force and Soft, where each one carries isVisible so
 * callers can read it without checking the variant.
 */
package com.dornemex.onrewind.domain.models.player

sealed class Visibility {
    abstract val isVisible: Boolean
    data class Force(override val isVisible: Boolean) : Visibility()
    data class Soft(override val isVisible: Boolean) : Visibility()

    override fun toString(): String {
        return "Visibility.${this::class.simpleName}($isVisible)"
    }
}
