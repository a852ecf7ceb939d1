/*
 * Builds the period picker's UI state from PeriodsState, with texts, images and colours taken from
 * the resource providers. Each period marker becomes a row whose style and background depend on
 * whether it equals the current period. The close and select callbacks placed in that state push
 * Close and SelectPeriod inputs to the injected consumer. For a linear stream, the marker list is
 * first trimmed against the wall clock and the progress duration.
 */
package com.dornemex.onrewind.feature.period

import com.dornemex.kmm.gaba.base.store.InputConsumer
import com.dornemex.kmm.gaba.base.store.StateUiMapper
import com.dornemex.onrewind.domain.models.event.Marker
import com.dornemex.onrewind.domain.models.event.buildLinearMarkerTime
import com.dornemex.onrewind.kmm.mapper.PageIndicatorStateMapper
import com.dornemex.onrewind.kmm.mapper.PickerItemBackgroundStateMapper
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.ui.Label
import korlibs.time.DateTime

internal class PeriodUiStateMapper(
    private val rp: ResourceProviders,
    private val itemBackgroundMapper: PickerItemBackgroundStateMapper,
    private val pageIndicatorStateMapper: PageIndicatorStateMapper,
    private val consumer: InputConsumer<PeriodsInput>
) : StateUiMapper<PeriodsState, PeriodSelectorUiState> {

    override fun mapFrom(state: PeriodsState): PeriodSelectorUiState {
        // Arguments are positional, so their order must match the constructor's field order.
        return PeriodSelectorUiState(
            mapPeriods(state),
            rp.image.onrewindIcClose,
            Label(rp.string.onrewindSelectPeriodTitle, rp.style.onrewindPlayerPopupTitle),
            rp.color.onrewindPopupBkg,
            pageIndicatorStateMapper.mapFrom(),
            _close
        )
    }

    /**
     * Built once per mapper, so every mapped state shares the same callback instances.
     */
    private val _close: () -> Unit = {
        consumer.proceed(PeriodsInput.Ui.Close)
    }
    private val _selectPeriod: (markerId: String) -> Unit = {
        consumer.proceed(PeriodsInput.Ui.SelectPeriod(it))
    }

    private fun mapPeriods(state: PeriodsState): List<PeriodUiState> {
        val periodMarkers: List<Marker>
        if (!state.isLinearStream) {
            periodMarkers = state.periodMarkers
        } else {
            // Without progress or a duration, a linear stream shows no periods at all.
            periodMarkers =
                state.progress?.duration?.let { currentDuration ->
                    val currentTimeInMillis = DateTime.nowUnixMillisLong()

                    // Dropping markers without occurredTime first keeps the !! below from
                    // throwing.
                    state.periodMarkers
                        .filter { it.occurredTime != null }
                        .filter { marker ->
                            val markerOccurredTime = buildLinearMarkerTime(
                                marker.occurredTime!!,
                                currentTimeInMillis,
                                currentDuration
                            )
                            // Example: a marker time of -300 with a window 500 long gives 200 and
                            // stays; -600 gives -100 and is removed.
                            val remainedDuration =
                                markerOccurredTime + (marker.endTime - marker.startTime)
                            remainedDuration >= 0
                        }
                } ?: emptyList()
        }
        return periodMarkers.map { mapPeriod(it, state.currentPeriod) }
    }

    private fun mapPeriod(marker: Marker, currentPeriod: Marker?): PeriodUiState {
        // A null currentPeriod selects no row.
        val isSelected = marker == currentPeriod
        val style = if (isSelected) {
            rp.style.onrewindFilterItemTitleSelected
        } else {
            rp.style.onrewindFilterItemTitleUnselected
        }
        val background = itemBackgroundMapper.mapFrom(isSelected)
        return PeriodUiState(
            markerId = marker.id,
            name = Label(marker.type.name.uppercase(), style),
            isSelected = isSelected,
            iconUrl = marker.type.iconUrl,
            background = background,
            _select = _selectPeriod
        )
    }
}
