package com.dornemex.onrewind.domain.repository.tutorial

import com.dornemex.onrewind.domain.models.TutorialScreen
import kotlinx.coroutines.flow.StateFlow

interface TutorialManager {
    /** The screens not yet watched; all of them again after a reset. */
    val unshownScreens: StateFlow<Set<TutorialScreen>>
    fun getUnshownScreens(): Set<TutorialScreen>
    fun markAsWatchedAllScreens()
    fun markAsWatched(screen: TutorialScreen)
    fun reset()
    fun totalScreenCount(): Int
}
