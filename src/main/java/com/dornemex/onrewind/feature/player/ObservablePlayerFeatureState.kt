/*
 * Holds the player state that the view observes: the scene, the loaded event with its placeholder
 * or error, the video player's settings, the filtered markers, the current period, tutorial
 * readiness and the chosen stream. PlayerFeature changes it only through copies made in
 * withNewObservableState.
 */
package com.dornemex.onrewind.feature.player

import com.dornemex.onrewind.domain.models.ExternalEventConfig
import com.dornemex.onrewind.domain.models.event.EventError
import com.dornemex.onrewind.domain.models.event.EventInfo
import com.dornemex.onrewind.domain.models.event.EventPlaceholder
import com.dornemex.onrewind.domain.models.event.Marker
import com.dornemex.onrewind.domain.models.event.PlayerData
import com.dornemex.onrewind.domain.models.event.Stream
import com.dornemex.onrewind.feature.player.model.InternalPlayerScene
import com.dornemex.onrewind.feature.player.model.VideoPlayerState

/**
 * Every field has a default, so a fresh instance shows the loading scene with nothing loaded. The
 * private fields are still set through copy and count in equality.
 */
data class ObservablePlayerFeatureState(
    val scene: InternalPlayerScene = InternalPlayerScene.Loading,

    // Event info
    private val externalEventConfig: ExternalEventConfig? = null,
    private val playerConfig: PlayerData? = null,
    val eventInfo: EventInfo? = null,
    val placeholder: EventPlaceholder? = null,
    val eventError: EventError? = null,

    // Video player state
    val videoPlayerState: VideoPlayerState = VideoPlayerState(),

    val filteredMarkers: List<Marker> = emptyList(),

    val currentPeriod: Marker? = null,

    // Tutorial
    val isTutorialReady: Boolean = false,

    val currentStream: Stream? = null,

    private val linearStreamTrigger: Long = 0,

)
