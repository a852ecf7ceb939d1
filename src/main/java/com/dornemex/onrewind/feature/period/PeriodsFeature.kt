/*
 * Reduces period inputs into PeriodsState and output events, tracking which period marker the
 * playback progress falls in. Progress and marker updates each recompute currentPeriod from the
 * newest values, so either may arrive first; until progress is known the current period stays
 * null. Selecting a period makes it current and emits a seek event, while Close only emits Close.
 */
package com.dornemex.onrewind.feature.period

import com.dornemex.kmm.gaba.base.feature.SimpleGabaFeature
import com.dornemex.kmm.gaba.base.next3.Next3
import com.dornemex.kmm.gaba.base.next3.next
import com.dornemex.kmm.gaba.base.next3.nextEvent
import com.dornemex.onrewind.domain.models.event.Marker
import com.dornemex.onrewind.domain.models.event.buildLinearMarkerTime
import com.dornemex.onrewind.domain.models.player.Progress
import com.dornemex.onrewind.feature.period.PeriodsInput.Internal
import com.dornemex.onrewind.feature.period.PeriodsInput.Ui
import korlibs.time.DateTime
import kotlinx.coroutines.CoroutineScope

class PeriodsFeature() : SimpleGabaFeature<PeriodsState, PeriodsOutputEvent, PeriodsInput> {

    companion object {

        fun initialState(
            isLinearStream: Boolean,
        ) = PeriodsState(
            isLinearStream = isLinearStream,
        )
    }

    override fun initialInputs(state: PeriodsState) = emptyList<PeriodsInput>()

    override fun doOnCancel(scope: CoroutineScope, state: PeriodsState) = super.doOnCancel(scope, state)

    override fun reduce(state: PeriodsState, input: PeriodsInput): Next3<PeriodsState, PeriodsOutputEvent, PeriodsInput> = when (input) {
        is Ui.Close -> nextEvent(
            state = state,
            event = PeriodsOutputEvent.Close,
        )
        is Ui.SelectPeriod -> state.periodMarkers.find { it.id == input.id }.let { period ->
            next(
                state = state.copy(currentPeriod = period),
                events = listOfNotNull(period?.let { PeriodsOutputEvent.InternalSeekToPeriod(it) })
            )
        }
        is Internal.PeriodMarkersUpdated -> next(
            state = state.copy(
                periodMarkers = input.markers,
                currentPeriod = getPeriodMarker(input.markers, state.progress, state.isLinearStream),
            )
        )
        is Internal.UpdateProgress -> next(
            state = state.copy(
                currentPeriod = getPeriodMarker(state.periodMarkers, input.progress, state.isLinearStream),
                progress = input.progress,
            )
        )
    }

    /**
     * Returns the first marker in list order whose range contains the progress; ranges include
     * both ends, so progress equal to one marker's end and the next one's start picks the earlier
     * marker.
     */
    private fun getPeriodMarker(
        markers: List<Marker>,
        progress: Progress?,
        isLinearStream: Boolean,
    ): Marker? {
        progress ?: return null
        if (!isLinearStream) {
            // For non-linear streams, marker times are compared directly: for example, progress 30
            // falls in a marker spanning 20..40.
            return markers.find { progress.progress in it.startTime..it.endTime }
        } else {
            val currentDate = DateTime.nowUnixMillisLong()
            // Markers without occurredTime are skipped. Each remaining marker starts at the value
            // buildLinearMarkerTime derives from its occurredTime, the current clock time and the
            // duration, and keeps its length of endTime minus startTime.
            return markers.filter { it.occurredTime != null }.find { marker ->
                val occurredTimeMarkerValue = buildLinearMarkerTime(marker.occurredTime!!, currentDate, progress.duration)
                val endOfMarker = (marker.endTime - marker.startTime) + occurredTimeMarkerValue
                progress.progress in occurredTimeMarkerValue..endOfMarker
            }
        }
    }
}
