package com.dornemex.onrewind.data.repository.tutorial

import com.dornemex.onrewind.domain.models.TutorialScreen
import com.dornemex.onrewind.domain.preferences.OnRewindPreferences
import com.dornemex.onrewind.domain.repository.tutorial.TutorialManager

import kotlinx.coroutines.flow.MutableStateFlow

class TutorialManagerImpl(private val prefs: OnRewindPreferences) : TutorialManager {

    /**
     * A [MutableStateFlow] that holds the tutorial screens that have not yet been
     * shown to the user.
     */
    override val unshownScreens: MutableStateFlow<Set<TutorialScreen>> =
        MutableStateFlow(getUnshownScreens())

    override fun getUnshownScreens(): Set<TutorialScreen> {
        // The set of screens that have already been shown to the user.
        val shownScreens = prefs.shownTutorialScreens

        // Calculate the list of screens that have not been shown.
        return TutorialScreen.values().filter { screen -> !shownScreens.contains(getScreenKey(screen)) }
            .toSet()
    }


    override fun markAsWatchedAllScreens() {
        prefs.shownTutorialScreens = TutorialScreen.values().map { getScreenKey(it) }.toSet()
        // Emit the new set of "unshown" screens to update the UI.
        unshownScreens.tryEmit(emptySet())
    }

    override fun markAsWatched(screen: TutorialScreen) {
        // Retrieve the current set of shown screens from disk.
        val shownScreen = prefs.shownTutorialScreens
        val screenKey = getScreenKey(screen)

        // Check if the screen has already been marked as shown.
        if (!shownScreen.contains(screenKey)) {
            // Create a new set and add the current screen.
            val newScreens = shownScreen.toMutableSet()
            newScreens.add(screenKey)

            // Save the updated set back to disk.
            prefs.shownTutorialScreens = newScreens

            // Emit the new set of "unshown" screens to reflect the change.
            unshownScreens.tryEmit(getUnshownScreens())
        }
    }

    override fun reset() {
        // Clear the list of shown screens on disk.
        prefs.shownTutorialScreens = emptySet()

        // Emit the full list of screens to indicate that all are now unshown.
        unshownScreens.tryEmit(TutorialScreen.values().toSet())
    }

    /**
     * This counts enum values, so it is one more than the number of distinct keys because the two
     * video screens share a key.
     */
    override fun totalScreenCount(): Int {
        return TutorialScreen.values().size
    }


    private companion object {

        /**
         * These keys are what is persisted. Renaming one makes screens already seen count as
         * unshown again.
         */
        fun getScreenKey(screen: TutorialScreen): String =
                when (screen) {
                    TutorialScreen.INTRO -> "com.dornemex.onrewind.tutorial.INTRO"
                    TutorialScreen.TIMEWHEEL -> "com.dornemex.onrewind.tutorial.TIMEWHEEL"
                    TutorialScreen.PERIOD -> "com.dornemex.onrewind.tutorial.PERIOD"
                    TutorialScreen.FILTER -> "com.dornemex.onrewind.tutorial.FILTER"
                    TutorialScreen.MATCHCAST -> "com.dornemex.onrewind.tutorial.MATCHCAST"
                    TutorialScreen.STATS -> "com.dornemex.onrewind.tutorial.STATS"
                    // Both video screens share one key, so watching either one marks both as shown
                    // and drops both from the unshown set.
                    TutorialScreen.VIDEO_LIVE_NAVIGATION, TutorialScreen.VIDEO_VOD_NAVIGATION -> "com.dornemex.onrewind.tutorial.VIDEO_NAVIGATION"
                }
    }
}
