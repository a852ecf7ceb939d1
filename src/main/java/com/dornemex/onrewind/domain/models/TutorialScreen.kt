/*
 * The tutorial's screens, which TutorialManager tracks as watched or unshown.
 */
package com.dornemex.onrewind.domain.models

enum class TutorialScreen {
    INTRO,
    TIMEWHEEL,
    PERIOD,
    FILTER,
    MATCHCAST,
    STATS,
    VIDEO_LIVE_NAVIGATION,
    VIDEO_VOD_NAVIGATION,
}
