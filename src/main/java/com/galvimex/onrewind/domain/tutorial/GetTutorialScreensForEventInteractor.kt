/*
 * Narrows the manager's unseen tutorial screens to those that fit an event, dropping screens for
 * features the event lacks. A null event counts as not live and as lacking every feature.
 */
package com.galvimex.onrewind.domain.tutorial

import com.galvimex.onrewind.domain.entity.TutorialScreen
import com.galvimex.onrewind.domain.entity.event.EventData
import com.galvimex.onrewind.domain.entity.event.hasMarkers
import com.galvimex.onrewind.domain.entity.event.hasMulticam
import com.galvimex.onrewind.domain.entity.event.hasStats
import com.galvimex.onrewind.domain.entity.event.isLive

class GetTutorialScreensForEventInteractor(private val tutorialManager: TutorialManager) {

    fun execute(data: EventData?): List<TutorialScreen> {
        // Works on a copy so the removals leave the manager's list unchanged; the unseen order is
        // kept.
        val screens = tutorialManager.unseenScreens.toMutableList()
        // Only one navigation tutorial survives: a live event drops the VOD one, and any other
        // case drops the live one, so null data keeps VIDEO_VOD_NAVIGATION.
        screens.remove(
                if (data != null && data.isLive()) {
                    TutorialScreen.VIDEO_VOD_NAVIGATION
                } else {
                    TutorialScreen.VIDEO_LIVE_NAVIGATION
                }
        )
        if (data == null || !data.hasMulticam()) {
            screens.remove(TutorialScreen.MULTICAM)
        }
        if (data == null || !data.hasStats()) {
            screens.remove(TutorialScreen.STATS)
        }
        // Filter and period tutorials both depend on markers.
        if (data == null || !data.hasMarkers()) {
            screens.remove(TutorialScreen.FILTER)
            screens.remove(TutorialScreen.PERIOD)
        }

        return screens
    }
}
