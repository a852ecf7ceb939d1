/*
 * Lists the tutorial screens, one constant per screen.
 */
package com.galvimex.onrewind.domain.entity

enum class TutorialScreen {
    INTRO, TIMEWHEEL, PERIOD, FILTER, MULTICAM, STATS, VIDEO_LIVE_NAVIGATION, VIDEO_VOD_NAVIGATION
}
