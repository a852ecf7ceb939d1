/*
 * Collects the tutorial flow, handing each value to a TutorialStateCollector for the given view.
 */
package com.dornemex.onrewind.ui

import com.dornemex.onrewind.ui.tutorial2.LandscapeTutorialView
import kotlinx.coroutines.flow.Flow

suspend fun collectTutorialState(
    tutorialStateFlow: Flow<Any>,
    tutorialView: LandscapeTutorialView,
) {
    tutorialStateFlow.collect(TutorialStateCollector(tutorialView))
}
