/*
 * Pairs one tutorial screen's UI state with the views it highlights.
 */
package com.dornemex.onrewind.ui.tutorial2

import com.dornemex.onrewind.feature.tutorial.model.TutorialScreenUiState

data class TutorialPageInfo(
    val ui: TutorialScreenUiState,
    val viewInfos: List<HighlightViewInfo>
)
