/*
 * Tracks which tutorial screens the user has already seen by storing string keys in a persisted
 * preference set. Every read and write goes straight through OnRewindPreferences, so no state is
 * cached here.
 */
package com.galvimex.onrewind.data

import com.galvimex.onrewind.domain.entity.TutorialScreen
import com.galvimex.onrewind.domain.preferences.OnRewindPreferences
import com.galvimex.onrewind.domain.tutorial.TutorialManager

class TutorialManagerImpl(
    private val prefs: OnRewindPreferences,
) : TutorialManager {

    /**
     * Recomputed on each access; the result keeps the declaration order of TutorialScreen.
     */
    override val unseenScreens: List<TutorialScreen>
        get() = prefs.seenTutorialScreens.let { seen ->
            TutorialScreen.values().filter { screen ->
                getScreenKey(screen) !in seen
            }
        }

    override fun markAsSeen(screen: TutorialScreen) {
        prefs.seenTutorialScreens.let { seen ->
            val screenKey = getScreenKey(screen)
            // Skips the write when the key is already stored; otherwise it stores a copy with the
            // key added rather than changing the set that was read.
            if(screenKey !in seen) {
                prefs.seenTutorialScreens = seen.toMutableSet().apply {
                    add(screenKey)
                }
            }
        }
    }

    override fun markAsSeenAllScreens() {
        prefs.seenTutorialScreens = TutorialScreen.values().map { getScreenKey(it) }.toSet()
    }

    /**
     * Storing an empty set makes every screen count as unseen again.
     */
    override fun reset() {
        prefs.seenTutorialScreens = emptySet()
    }

    private companion object {

        fun getScreenKey(screen: TutorialScreen): String =
            when(screen) {
                TutorialScreen.INTRO -> "com.galvimex.onrewind.tutorial.INTRO"
                TutorialScreen.TIMEWHEEL -> "com.galvimex.onrewind.tutorial.TIMEWHEEL"
                TutorialScreen.PERIOD -> "com.galvimex.onrewind.tutorial.PERIOD"
                TutorialScreen.FILTER -> "com.galvimex.onrewind.tutorial.FILTER"
                TutorialScreen.MULTICAM -> "com.galvimex.onrewind.tutorial.MULTICAM"
                TutorialScreen.STATS -> "com.galvimex.onrewind.tutorial.STATS"
                // Both video navigation screens map to one key, so marking either one marks both
                // as seen.
                TutorialScreen.VIDEO_LIVE_NAVIGATION,
                TutorialScreen.VIDEO_VOD_NAVIGATION -> "com.galvimex.onrewind.tutorial.VIDEO_NAVIGATION"
            }

    }
}
