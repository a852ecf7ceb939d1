/*
 * Computes the next Visibility from an incoming VisibilityEvent and the current state. FORCE
 * always wins. SOFT and SOFT_TOGGLE only change a state that is already soft. ACCEPT_SOFT turns a
 * forced state back into a soft one with the same visibility.
 */
package com.galvimex.dioptra.simplecontroller

import com.galvimex.dioptra.core.Visibility
import com.galvimex.dioptra.core.VisibilityEvent

object Defaults {

    fun calculateVisibility(event: VisibilityEvent, currentVisibility: Visibility): Visibility {
        // FORCE is checked before the when, so it overrides any current state: FORCE(false) over
        // SOFT(true) gives FORCE(false).
        return if (event is VisibilityEvent.FORCE) {
            Visibility.FORCE(event.isVisible)
        } else {
            when (event) {
                is VisibilityEvent.SOFT -> {
                    // A forced state ignores soft requests: SOFT(true) against FORCE(false) leaves
                    // FORCE(false).
                    if (currentVisibility is Visibility.SOFT) {
                        Visibility.SOFT(event.isVisible)
                    } else {
                        currentVisibility
                    }
                }
                VisibilityEvent.SOFT_TOGGLE -> {
                    if (currentVisibility is Visibility.SOFT) {
                        Visibility.SOFT(!currentVisibility.isVisible)
                    } else {
                        currentVisibility
                    }
                }
                VisibilityEvent.ACCEPT_SOFT -> {
                    // FORCE(true) becomes SOFT(true), after which soft events can change it again.
                    if (currentVisibility is Visibility.FORCE) {
                        Visibility.SOFT(currentVisibility.isVisible)
                    } else {
                        currentVisibility
                    }
                }
                VisibilityEvent.KEEP -> currentVisibility
                else -> currentVisibility
            }
        }
    }
}
