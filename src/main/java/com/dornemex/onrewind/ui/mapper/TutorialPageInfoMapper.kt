/*
 * Picks which on-screen views each tutorial step should highlight and wraps them, with the step's
 * UI state, into a TutorialPageInfo. Every highlighted view is looked up inside the
 * onrewindMediaControls parent.
 */
package com.dornemex.onrewind.ui.mapper

import com.dornemex.onrewind.R
import com.dornemex.onrewind.domain.models.TutorialScreen
import com.dornemex.onrewind.feature.tutorial.model.TutorialScreenUiState
import com.dornemex.onrewind.ui.tutorial2.HighlightViewInfo
import com.dornemex.onrewind.ui.tutorial2.TutorialPageInfo

class TutorialPageInfoMapper {

    /**
     * The `when` has no else branch, so a new TutorialScreen value will not compile until a case
     * is added here.
     */
    fun map(screen: TutorialScreenUiState): TutorialPageInfo {
        val highlightViews: List<HighlightViewInfo> = when (screen.type) {
            // The intro step highlights nothing, so it produces an empty list.
            TutorialScreen.INTRO -> emptyList()

            // The three unnamed floats are passed by position after the named ids, so their order
            // must match HighlightViewInfo's constructor parameters.
            TutorialScreen.TIMEWHEEL -> listOf(
                HighlightViewInfo(
                    parentId = R.id.onrewindMediaControls,
                    viewId = R.id.timewheelView,
                    1.1f,
                    1.0f,
                    0.5f
                )
            )

            TutorialScreen.PERIOD -> listOf(
                HighlightViewInfo(
                    parentId = R.id.onrewindMediaControls,
                    viewId = R.id.timewheel_periods,
                    1.25f,
                    1.0f,
                    1.0f
                )
            )

            TutorialScreen.FILTER -> listOf(
                HighlightViewInfo(
                    parentId = R.id.onrewindMediaControls,
                    viewId = R.id.timewheel_filter,
                    1.25f,
                    1.0f,
                    0f
                )
            )

            // No float arguments are given here, so HighlightViewInfo's default values apply.
            TutorialScreen.MATCHCAST -> listOf(
                HighlightViewInfo(
                    parentId = R.id.onrewindMediaControls,
                    viewId = R.id.matchcast
                )
            )

            // The live and VOD navigation steps share one case and highlight two views, rewind and
            // rewindForward, in that order.
            TutorialScreen.VIDEO_LIVE_NAVIGATION, TutorialScreen.VIDEO_VOD_NAVIGATION -> listOf(
                HighlightViewInfo(
                    parentId = R.id.onrewindMediaControls,
                    viewId = R.id.rewind
                ), HighlightViewInfo(
                    parentId = R.id.onrewindMediaControls,
                    viewId = R.id.rewindForward
                )
            )

            TutorialScreen.STATS -> listOf(
                HighlightViewInfo(
                    parentId = R.id.onrewindMediaControls,
                    viewId = R.id.stats
                )
            )
        }

        // The untouched UI state travels alongside the computed highlight list.
        return TutorialPageInfo(screen, highlightViews)
    }
}
