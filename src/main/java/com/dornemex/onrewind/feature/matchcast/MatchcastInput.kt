/*
 * Inputs of MatchcastFeature: the user picks a camera by stream id or closes the picker, and the
 * player updates the main and additional streams.
 */
package com.dornemex.onrewind.feature.matchcast

import com.dornemex.onrewind.domain.models.event.Stream

sealed class MatchcastInput {
    sealed class Ui : MatchcastInput() {
        class SelectStream(val id: String) : Ui()
        data object Close : Ui()
    }

    sealed class Internal : MatchcastInput() {
        class StreamsUpdated(val mainStream: Stream?, val additionalStreams: List<Stream>) : Internal()
    }
}
