/*
 * Holds the tutorial pager state: pages, skip control and current position; skipping runs a
 * callback supplied at construction.
 */
package com.dornemex.onrewind.feature.tutorial.model

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.ui.Label

@Swift
class TutorialUiState(
    val pages: List<TutorialScreenUiState>,
    val skipLabel: Label,
    val skipIcon: ImageKMM,
    val currentScreenIndex: Int,

    private val _skip: () -> Unit,
) {
    fun skip() {
        _skip()
    }
}
