/*
 * Holds the player's whole state: the event it was opened for, the loaded external config, whether
 * the view is shown, the observable part and the internal playback part.
 */
package com.dornemex.onrewind.feature.player

import com.dornemex.onrewind.domain.models.ExternalEventConfig
import com.dornemex.onrewind.domain.models.event.EventConfiguration
import com.dornemex.onrewind.feature.player.model.InternalPlayerState

data class PlayerFeatureState constructor(
    val eventConfiguration: EventConfiguration,
    val externalEventConfig:  ExternalEventConfig? = null,
    val isActive: Boolean = false,
    val observableState: ObservablePlayerFeatureState = ObservablePlayerFeatureState(),
    val internalPlayerState: InternalPlayerState = InternalPlayerState()
)
