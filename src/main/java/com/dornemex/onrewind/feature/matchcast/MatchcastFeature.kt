/*
 * Reduces stream updates and camera choices into MatchcastState. A stream update replaces both
 * stream lists but keeps any existing selection. It falls back to the main stream's id only when
 * nothing is selected yet.
 */
package com.dornemex.onrewind.feature.matchcast

import com.dornemex.kmm.gaba.base.feature.SimpleGabaFeature
import com.dornemex.kmm.gaba.base.next3.Next3

/**
 * The camera picker: choosing a camera other than the one watched selects it and tells the player.
 */
class MatchcastFeature : SimpleGabaFeature<MatchcastState, MatchcastOutputEvent, MatchcastInput> {

    companion object {
        fun initialState() = MatchcastState()
    }

    override fun initialInputs(state: MatchcastState): List<MatchcastInput> = emptyList()

    override fun reduce(state: MatchcastState, input: MatchcastInput): Next3<MatchcastState, MatchcastOutputEvent, MatchcastInput> =
        when (input) {
            is MatchcastInput.Internal.StreamsUpdated -> Next3(
                state.copy(
                    mainStream = input.mainStream,
                    additionalStreams = input.additionalStreams,
                    selectedStreamId = state.selectedStreamId ?: input.mainStream?.id
                )
            )
            is MatchcastInput.Ui.SelectStream -> {
                // The id is searched in the main stream first and then in the additional ones;
                // listOfNotNull skips a missing main stream.
                val stream = (listOfNotNull(state.mainStream) + state.additionalStreams).firstOrNull { it.id == input.id }
                // An unknown id, or the id already selected, leaves the state unchanged and emits
                // nothing; for example, selecting "a" while "a" is playing does nothing.
                if (stream == null || stream.id == state.selectedStreamId) Next3(state)
                else Next3(state.copy(selectedStreamId = stream.id), outputEventList = listOf(MatchcastOutputEvent.SelectStream(stream)))
            }
            MatchcastInput.Ui.Close -> Next3(state, outputEventList = listOf(MatchcastOutputEvent.Close))
        }
}
