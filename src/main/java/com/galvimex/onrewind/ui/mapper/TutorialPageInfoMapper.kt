package com.galvimex.onrewind.ui.mapper

import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.TutorialScreen
import com.galvimex.onrewind.ui.tutorial2.HighlightViewInfo
import com.galvimex.onrewind.ui.tutorial2.TutorialPageInfo

class TutorialPageInfoMapper {

    /**
     * The when is exhaustive over TutorialScreen with no else branch, so adding a screen stops
     * compilation until it gets a page here. Each page repeats its matched screen in the screen
     * field.
     */
    fun map(screen: TutorialScreen): TutorialPageInfo {
        return when (screen) {
            // The intro page gets only a title and passes no highlights.
            TutorialScreen.INTRO -> {
                TutorialPageInfo(
                    screen = TutorialScreen.INTRO,
                    titleResId = R.string.onrewind_tutorial_page_title_intro
                )
            }
            // The time-wheel, periods and filter pages set radius, shapePadding and
            // shapeTranslationX explicitly. They differ only in shapeTranslationX (0.5f, 1f, 0f)
            // and radius (1.1f here, 1.25f for the other two). The later pages keep
            // HighlightViewInfo's defaults for these.
            TutorialScreen.TIMEWHEEL -> {
                TutorialPageInfo(
                    screen = TutorialScreen.TIMEWHEEL,
                    titleResId = R.string.onrewind_tutorial_page_title_time_wheel,
                    highlights = listOf(
                        HighlightViewInfo(
                            parentViewId = R.id.onrewindMediaControls,
                            highlightViewId = R.id.timewheelView,
                            radius = 1.1f,
                            shapePadding = 1f,
                            shapeTranslationX = 0.5f
                        )
                    )
                )
            }
            TutorialScreen.PERIOD -> {
                TutorialPageInfo(
                    screen = TutorialScreen.PERIOD,
                    titleResId = R.string.onrewind_tutorial_page_title_periods,
                    highlights = listOf(
                        HighlightViewInfo(
                            parentViewId = R.id.onrewindMediaControls,
                            highlightViewId = R.id.timewheel_periods,
                            radius = 1.25f,
                            shapePadding = 1f,
                            shapeTranslationX = 1f
                        )
                    )
                )
            }
            TutorialScreen.FILTER -> {
                TutorialPageInfo(
                    screen = TutorialScreen.FILTER,
                    titleResId = R.string.onrewind_tutorial_page_title_filters,
                    highlights = listOf(
                        HighlightViewInfo(
                            parentViewId = R.id.onrewindMediaControls,
                            highlightViewId = R.id.timewheel_filter,
                            radius = 1.25f,
                            shapePadding = 1f,
                            shapeTranslationX = 0f
                        )
                    )
                )
            }
            // Every highlight on every page names onrewindMediaControls as its parentViewId. Only
            // the highlightViewId changes from page to page.
            TutorialScreen.MULTICAM -> {
                TutorialPageInfo(
                    screen = TutorialScreen.MULTICAM,
                    titleResId = R.string.onrewind_tutorial_page_title_multicam,
                    highlights = listOf(
                        HighlightViewInfo(
                            parentViewId = R.id.onrewindMediaControls,
                            highlightViewId = R.id.multicam
                        )
                    )
                )
            }
            // The live and VOD navigation pages both highlight rewind first. Their second
            // highlight differs: live here, rewindForward on the VOD page.
            TutorialScreen.VIDEO_LIVE_NAVIGATION -> {
                TutorialPageInfo(
                    screen = TutorialScreen.VIDEO_LIVE_NAVIGATION,
                    titleResId = R.string.onrewind_tutorial_page_title_live_rewind,
                    highlights = listOf(
                        HighlightViewInfo(
                            parentViewId = R.id.onrewindMediaControls,
                            highlightViewId = R.id.rewind
                        ),
                        HighlightViewInfo(
                            parentViewId = R.id.onrewindMediaControls,
                            highlightViewId = R.id.live
                        )
                    )
                )
            }
            // The list order is kept as written, so rewind stays ahead of rewindForward.
            TutorialScreen.VIDEO_VOD_NAVIGATION -> {
                TutorialPageInfo(
                    screen = TutorialScreen.VIDEO_VOD_NAVIGATION,
                    titleResId = R.string.onrewind_tutorial_page_title_vod_rewind,
                    highlights = listOf(
                        HighlightViewInfo(
                            parentViewId = R.id.onrewindMediaControls,
                            highlightViewId = R.id.rewind
                        ),
                        HighlightViewInfo(
                            parentViewId = R.id.onrewindMediaControls,
                            highlightViewId = R.id.rewindForward
                        )
                    )
                )
            }
            TutorialScreen.STATS -> {
                TutorialPageInfo(
                    screen = TutorialScreen.STATS,
                    titleResId = R.string.onrewind_tutorial_page_title_stats,
                    highlights = listOf(
                        HighlightViewInfo(
                            parentViewId = R.id.onrewindMediaControls,
                            highlightViewId = R.id.stats
                        )
                    )
                )
            }
        }
    }
}
