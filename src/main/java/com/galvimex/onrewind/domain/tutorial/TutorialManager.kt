package com.galvimex.onrewind.domain.tutorial

import com.galvimex.onrewind.domain.entity.TutorialScreen

/**
 * Tracks which tutorial screens remain unseen, and lets callers mark one screen, mark all screens,
 * or reset.
 */
interface TutorialManager {

    val unseenScreens: List<TutorialScreen>

    fun markAsSeen(screen: TutorialScreen)

    fun markAsSeenAllScreens()

    fun reset()
}
