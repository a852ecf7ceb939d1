/*
 * Turns the tutorial store's TutorialUiState into the State that LandscapeTutorialView draws,
 * mapping each page through TutorialPageInfoMapper and passing on the current screen index. State
 * keeps the raw UI state private and exposes only its skip label, skip icon and skip action.
 */
package com.dornemex.onrewind.ui.tutorial2

import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.feature.tutorial.TutorialOutputEvent
import com.dornemex.onrewind.feature.tutorial.model.TutorialUiState
import com.dornemex.onrewind.ui.base.GabaViewModel
import com.dornemex.onrewind.ui.mapper.TutorialPageInfoMapper
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.ui.Label

class TutorialViewModel(
    store: Store<TutorialUiState, TutorialOutputEvent>,
    private val tutorialPageInfoMapper: TutorialPageInfoMapper = TutorialPageInfoMapper()
) : GabaViewModel<TutorialViewModel.State, TutorialUiState, TutorialOutputEvent>(store) {

    override fun mapUI(state: TutorialUiState) =
        State(
            pages = state.pages.map { tutorialPageInfoMapper.map(it) },
            currentPageIndex = state.currentScreenIndex,
            state = state
        )

    /**
     * Equality includes the wrapped state, so a change in the skip label alone yields a State that
     * is not equal to the previous one.
     */
    data class State(
        val pages: List<TutorialPageInfo>,
        val currentPageIndex: Int,
        private val state: TutorialUiState
    ) {
        val skipLabel: Label get() = state.skipLabel
        val skipIcon: ImageKMM get() = state.skipIcon

        fun skip() = state.skip()
    }
}
