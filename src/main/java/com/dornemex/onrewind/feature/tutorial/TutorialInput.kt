/*
 * Inputs reduced by TutorialFeature: Internal ones drive setup (observing resets, loading the
 * event, requesting display), and UI ones carry the user's navigation; EventLoaded and
 * MarkAsWatched carry the payload the reducer reads.
 */
package com.dornemex.onrewind.feature.tutorial

import com.dornemex.onrewind.domain.models.TutorialScreen
import com.dornemex.onrewind.domain.models.event.EventInfo

internal sealed class TutorialInput {

    sealed class Internal : TutorialInput() {
        object ObserveTutorialReset : Internal()

        object RequestShow : Internal()

        object TutorialReset : Internal()

        data class EventLoaded(
            val eventInfo: EventInfo,
        ) : Internal()
    }

    sealed class UI : TutorialInput() {
        object Skip : UI()

        object Close : UI()

        object ShowNext : UI()

        data class MarkAsWatched(
            val screen: TutorialScreen,
        ) : UI()
    }
}
