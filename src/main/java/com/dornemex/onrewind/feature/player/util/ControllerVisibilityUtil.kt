/*
 * Turns controller visibility events into visibility states: remapEventForPlaybackMode adapts an
 * event to the playback mode, and calculateVisibility applies an event to the current state. A
 * Force event always sets a forced state. Soft and SoftToggle events change only a Soft state, so
 * a forced state holds until another Force event or an AcceptSoft event replaces it.
 */
package com.dornemex.onrewind.feature.player.util

import com.dornemex.onrewind.domain.models.player.PlaybackMode
import com.dornemex.onrewind.domain.models.player.Visibility
import com.dornemex.onrewind.domain.models.player.VisibilityEvent

/**
 * Visibility rules mapping controller visibility events to visibility states.
 */
object ControllerVisibilityUtil {

    fun remapEventForPlaybackMode(event: VisibilityEvent, playbackMode: PlaybackMode): VisibilityEvent {
        return when (playbackMode) {
            // In REMOTE mode soft requests become forced ones, e.g. Soft(false) becomes
            // Force(false) and AcceptSoft becomes Force(true); SoftToggle and Keep pass through
            // unchanged.
            PlaybackMode.REMOTE -> {
                when {
                    event is VisibilityEvent.Soft -> VisibilityEvent.Force(event.isVisible)
                    event is VisibilityEvent.AcceptSoft -> VisibilityEvent.Force(true)
                    else -> event
                }
            }
            PlaybackMode.LOCAL -> event
        }
    }

    fun calculateVisibility(
        event: VisibilityEvent,
        currentVisibility: Visibility
    ): Visibility = when (event) {
        is VisibilityEvent.Force -> Visibility.Force(event.isVisible)
        is VisibilityEvent.Soft -> {
            when (currentVisibility) {
                is Visibility.Soft -> Visibility.Soft(event.isVisible)
                else -> currentVisibility
            }
        }
        is VisibilityEvent.SoftToggle -> {
            when (currentVisibility) {
                is Visibility.Soft -> Visibility.Soft(!currentVisibility.isVisible)
                else -> currentVisibility
            }
        }
        is VisibilityEvent.AcceptSoft -> {
            // AcceptSoft turns a forced state back into Soft and keeps its visibility, e.g.
            // Force(true) becomes Soft(true); a Soft state stays as it is.
            when (currentVisibility) {
                is Visibility.Force -> Visibility.Soft(currentVisibility.isVisible)
                else -> currentVisibility
            }
        }
        is VisibilityEvent.Keep -> currentVisibility
    }
}
