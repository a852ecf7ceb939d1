/*
 * Holds one tutorial page's look and text, and reports that page's type as watched through a
 * callback supplied at construction.
 */
package com.dornemex.onrewind.feature.tutorial.model

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.domain.models.TutorialScreen
import com.dornemex.resources.entity.ColorKMM
import com.dornemex.resources.entity.ui.ButtonKMM
import com.dornemex.resources.entity.ui.Label

@Swift
data class TutorialScreenUiState(
    val type: TutorialScreen,
    val backgroundColor: ColorKMM,
    val title: Label,
    val hint: Label,
    val button: ButtonKMM,

    private val _markAsWatched: (type: TutorialScreen) -> Unit,
) {
    /**
     * Pages of the same type get equal ids.
     */
    val id = type.toString()

    fun markAsWatched() {
        _markAsWatched(type)
    }
}
