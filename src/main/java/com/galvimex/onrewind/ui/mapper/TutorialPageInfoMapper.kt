/*
 * Turns each tutorial screen into the page the tutorial shows: a string resource for the text plus
 * an ordered list of highlight entries built from view IDs. The when is an expression over the
 * enum with no else branch, so it must name every TutorialScreen constant. Adding a constant makes
 * compilation fail until a branch is added here.
 */
package com.galvimex.onrewind.ui.mapper

import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.TutorialScreen
import com.galvimex.onrewind.ui.tutorial2.HighlightViewInfo
import com.galvimex.onrewind.ui.tutorial2.TutorialPageInfo

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class TutorialPageInfoMapper {

    /**
     * Builds a new TutorialPageInfo on every call. Each branch passes the constant it matched as
     * screen, so the result always reports the screen it was asked for.
     */
    fun map(screen: TutorialScreen): TutorialPageInfo {
        return when (screen) {
            // INTRO is the only page built without viewInfos, so it takes whatever default
            // TutorialPageInfo declares for that parameter and has no highlight entry.
            TutorialScreen.INTRO -> {
                TutorialPageInfo(
                    screen = TutorialScreen.INTRO,
                    text = R.string.onrewind_tutorial_page_title_intro
                )
            }
            // The time-wheel, periods and filter pages set scale, pivotYFactor and pivotXFactor
            // explicitly. They differ only in pivotXFactor (0.5f, 1f, 0f) and scale (1.1f here,
            // 1.25f for the other two). The later pages keep
            // HighlightViewInfo's defaults for these.
            TutorialScreen.TIMEWHEEL -> {
                // The text and the highlighted view go together here: the time-wheel title pairs
                // with timewheelView. Changing the screen's purpose means changing both.
                TutorialPageInfo(
                    screen = TutorialScreen.TIMEWHEEL,
                    text = R.string.onrewind_tutorial_page_title_time_wheel,
                    viewInfos = listOf(
                        HighlightViewInfo(
                            x = R.id.onrewindMediaControls,
                            y = R.id.timewheelView,
                            scale = 1.1f,
                            pivotYFactor = 1f,
                            pivotXFactor = 0.5f
                        )
                    )
                )
            }
            // PERIOD and FILTER share scale and pivotYFactor. When copying one branch to make
            // another, change the string, the highlighted ID and pivotXFactor together.
            TutorialScreen.PERIOD -> {
                TutorialPageInfo(
                    screen = TutorialScreen.PERIOD,
                    text = R.string.onrewind_tutorial_page_title_periods,
                    viewInfos = listOf(
                        HighlightViewInfo(
                            x = R.id.onrewindMediaControls,
                            y = R.id.timewheel_periods,
                            scale = 1.25f,
                            pivotYFactor = 1f,
                            pivotXFactor = 1f
                        )
                    )
                )
            }
            TutorialScreen.FILTER -> {
                TutorialPageInfo(
                    screen = TutorialScreen.FILTER,
                    text = R.string.onrewind_tutorial_page_title_filters,
                    viewInfos = listOf(
                        HighlightViewInfo(
                            x = R.id.onrewindMediaControls,
                            y = R.id.timewheel_filter,
                            scale = 1.25f,
                            pivotYFactor = 1f,
                            pivotXFactor = 0f
                        )
                    )
                )
            }
            // Every highlight on every page names onrewindMediaControls as its parent (x). Only the
            // highlighted view (y) changes from page to page.
            TutorialScreen.MULTICAM -> {
                // MULTICAM pairs its title with R.id.multicam and has a single entry, like STATS.
                TutorialPageInfo(
                    screen = TutorialScreen.MULTICAM,
                    text = R.string.onrewind_tutorial_page_title_multicam,
                    viewInfos = listOf(
                        HighlightViewInfo(
                            x = R.id.onrewindMediaControls,
                            y = R.id.multicam
                        )
                    )
                )
            }
            // The list keeps rewind before live, so code that walks viewInfos sees them in that
            // order.
            TutorialScreen.VIDEO_LIVE_NAVIGATION -> {
                TutorialPageInfo(
                    screen = TutorialScreen.VIDEO_LIVE_NAVIGATION,
                    text = R.string.onrewind_tutorial_page_title_live_rewind,
                    viewInfos = listOf(
                        HighlightViewInfo(
                            x = R.id.onrewindMediaControls,
                            y = R.id.rewind
                        ),
                        HighlightViewInfo(
                            x = R.id.onrewindMediaControls,
                            y = R.id.live
                        )
                    )
                )
            }
            // The VOD page shares the rewind entry with the live page but replaces live with
            // rewindForward. This mapper does not choose between live and VOD; the caller passes
            // the screen it wants.
            TutorialScreen.VIDEO_VOD_NAVIGATION -> {
                TutorialPageInfo(
                    screen = TutorialScreen.VIDEO_VOD_NAVIGATION,
                    text = R.string.onrewind_tutorial_page_title_vod_rewind,
                    viewInfos = listOf(
                        HighlightViewInfo(
                            x = R.id.onrewindMediaControls,
                            y = R.id.rewind
                        ),
                        HighlightViewInfo(
                            x = R.id.onrewindMediaControls,
                            y = R.id.rewindForward
                        )
                    )
                )
            }
            // Like every branch, STATS uses compile-time resource IDs, so a renamed layout ID or
            // string breaks the build rather than failing here at run time.
            TutorialScreen.STATS -> {
                TutorialPageInfo(
                    screen = TutorialScreen.STATS,
                    text = R.string.onrewind_tutorial_page_title_stats,
                    viewInfos = listOf(
                        HighlightViewInfo(
                            x = R.id.onrewindMediaControls,
                            y = R.id.stats
                        )
                    )
                )
            }
        }
    }
}
