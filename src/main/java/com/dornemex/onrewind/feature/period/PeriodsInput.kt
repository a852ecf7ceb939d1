/*
 * Inputs to the periods feature, split into Ui actions (closing, or choosing a period by id) and
 * Internal updates of playback progress and period markers.
 */
package com.dornemex.onrewind.feature.period

import com.dornemex.onrewind.domain.models.event.Marker
import com.dornemex.onrewind.domain.models.player.Progress

sealed class PeriodsInput {

    sealed class Ui : PeriodsInput() {

        data object Close : Ui()

        class SelectPeriod(
            val id: String,
        ) : Ui()
    }

    sealed class Internal : PeriodsInput() {

        class UpdateProgress(
            val progress: Progress,
        ) : Internal()

        class PeriodMarkersUpdated(
            val markers: List<Marker>,
        ) : Internal()
    }
}
