package com.dornemex.onrewind.feature.matchcast

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.domain.models.event.Stream

/**
 * What the player is told: play another camera, or close the camera picker.
 */
@Swift
sealed class MatchcastOutputEvent {
    class SelectStream(val stream: Stream) : MatchcastOutputEvent()
    data object Close : MatchcastOutputEvent()
}
