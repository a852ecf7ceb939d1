package com.galvimex.dioptra.core

/**
 * Visibility represents possible visibility of the primary on-screen controls
 * SOFT - soft visibility change
 * FORCE - forced visibility change
 */
sealed class Visibility (val isVisible: Boolean) {
    /**
     * SOFT - soft visibility change
     * @param isVisible visibility value
     */
    class SOFT(isVisible: Boolean) : Visibility(isVisible)
    /**
     * FORCE - forced visibility change
     * @param isVisible visibility value
     */
    class FORCE(isVisible: Boolean) : Visibility(isVisible)

    /**
     * Both the subclass and the flag must match, so SOFT(true) does not equal FORCE(true).
     */
    override fun equals(other: Any?): Boolean {
        if (other is Visibility) {
            return other::class.java == this::class.java && other.isVisible == isVisible
        }
        return false
    }

    /**
     * Class and flag are combined here to stay consistent with equals.
     */
    override fun hashCode(): Int {
        var result = this::class.java.hashCode()
        result = 31 * result + isVisible.hashCode()
        return result
    }

    /**
     * For example, this gives "Visibility.SOFT(true)".
     */
    override fun toString(): String {
        return "Visibility.${this::class.java.simpleName}($isVisible)"
    }
}
