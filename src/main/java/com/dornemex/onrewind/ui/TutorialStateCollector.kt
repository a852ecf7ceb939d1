/*
 * Pushes each emitted tutorial state into the landscape tutorial view's tutorialUiState.
 */
package com.dornemex.onrewind.ui

import com.dornemex.onrewind.ui.tutorial2.LandscapeTutorialView
import com.dornemex.onrewind.ui.tutorial2.TutorialViewModel
import kotlinx.coroutines.flow.FlowCollector

class TutorialStateCollector(private val tutorialView: LandscapeTutorialView): FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Throws ClassCastException for anything but TutorialViewModel.State; otherwise it
        // smart-casts value so it can be assigned.
        value as TutorialViewModel.State
        tutorialView.tutorialUiState = value
    }
}
