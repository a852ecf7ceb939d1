/*
 * An Rx predicate that passes only visibility events equal to SOFT_TOGGLE.
 */
package com.galvimex.onrewind.ui

import com.galvimex.dioptra.core.VisibilityEvent

import io.reactivex.functions.Predicate

internal object SoftToggleFilter : Predicate<VisibilityEvent> {
    override fun test(it: VisibilityEvent): Boolean = it == VisibilityEvent.SOFT_TOGGLE
}
