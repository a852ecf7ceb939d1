package com.dornemex.onrewind.feature.player

import com.dornemex.kmm.gaba.base.next3.Next3
import com.dornemex.kmm.gaba.base.next3.nextInput
import com.dornemex.onrewind.domain.models.player.VisibilityEvent
import com.dornemex.onrewind.feature.player.model.InternalPlayerState

/**
 * Replaces only observableState; the function receives the current value and every other field is
 * carried over unchanged.
 */
internal fun withNewObservableState(
    state: PlayerFeatureState,
    function: (ObservablePlayerFeatureState) -> ObservablePlayerFeatureState
): PlayerFeatureState =
    state.copy(observableState = function(state.observableState))

/**
 * Same pattern for internalPlayerState, leaving observableState and the rest untouched.
 */
internal fun withNewInternalState(
    state: PlayerFeatureState,
    function: (InternalPlayerState) -> InternalPlayerState
): PlayerFeatureState =
    state.copy(internalPlayerState = function(state.internalPlayerState))

internal fun Next3<PlayerFeatureState, InternalPlayerOutputEvent, PlayerInput>.nextShowControls() =
    nextVisibilityEvent(VisibilityEvent.Soft(true))

internal fun Next3<PlayerFeatureState, InternalPlayerOutputEvent, PlayerInput>.nextHideControls() =
    nextVisibilityEvent(VisibilityEvent.Soft(false))

internal fun Next3<PlayerFeatureState, InternalPlayerOutputEvent, PlayerInput>.nextForceShowControls() =
    nextVisibilityEvent(VisibilityEvent.Force(true))

internal fun Next3<PlayerFeatureState, InternalPlayerOutputEvent, PlayerInput>.nextForceHideControls() =
    nextVisibilityEvent(VisibilityEvent.Force(false))

internal fun Next3<PlayerFeatureState, InternalPlayerOutputEvent, PlayerInput>.nextCancelForceControlsVisibility() =
    nextVisibilityEvent(VisibilityEvent.AcceptSoft)

/**
 * Visibility changes are queued as a NewVisibilityEvent input rather than written into state here,
 * so every show, hide or cancel request goes through that input's handling.
 */
private fun Next3<PlayerFeatureState, InternalPlayerOutputEvent, PlayerInput>.nextVisibilityEvent(event: VisibilityEvent) =
    nextInput(PlayerInput.Controller.NewVisibilityEvent(event))
