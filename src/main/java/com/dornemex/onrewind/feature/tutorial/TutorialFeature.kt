/*
 * Reducer for the tutorial overlay. On start it dispatches ObserveTutorialReset, which runs
 * ObserveTutorialResetCmd. EventLoaded stores the event and, while the tutorial is inactive,
 * builds the page list from screens that tutorialManager reports as unshown, filtered by what the
 * event offers. RequestShow only sets isActive. ShowNext, Close and Skip walk or end the pages,
 * and every path that ends the tutorial emits TutorialOutputEvent.Close. TutorialReset rebuilds
 * the pages from the stored event.
 */
package com.dornemex.onrewind.feature.tutorial

import com.dornemex.kmm.gaba.base.feature.SimpleGabaFeature
import com.dornemex.kmm.gaba.base.next3.Next3
import com.dornemex.kmm.gaba.base.next3.next
import com.dornemex.kmm.gaba.base.next3.nextCmd
import com.dornemex.kmm.gaba.base.next3.nextEvent
import com.dornemex.kmm.gaba.base.next3.nextInput
import com.dornemex.onrewind.domain.models.TutorialScreen
import com.dornemex.onrewind.domain.models.event.EventInfo
import com.dornemex.onrewind.domain.models.event.hasMarkers
import com.dornemex.onrewind.domain.models.event.hasMatchcast
import com.dornemex.onrewind.domain.models.event.hasStats
import com.dornemex.onrewind.domain.models.event.isLive
import com.dornemex.onrewind.domain.repository.tutorial.TutorialManager
import com.dornemex.onrewind.feature.tutorial.cmd.ObserveTutorialResetCmd

internal class TutorialFeature(private val tutorialManager: TutorialManager) :
    SimpleGabaFeature<TutorialState, TutorialOutputEvent, TutorialInput> {

    override fun initialInputs(state: TutorialState): List<TutorialInput> {
        return listOf(TutorialInput.Internal.ObserveTutorialReset)
    }

    override fun reduce(state: TutorialState, input: TutorialInput): Next3<TutorialState, TutorialOutputEvent, TutorialInput> {
        return when (input) {
            is TutorialInput.UI.ShowNext -> {
                // indexOf gives -1 when currentPage is null or missing, so idx + 1 falls back to
                // the first page; with pages [INTRO, TIMEWHEEL] and current TIMEWHEEL,
                // getOrNull(2) is null and the input turns into Close.
                val idx = state.pages.indexOf(state.currentPage)
                val next: TutorialScreen? = state.pages.getOrNull(idx + 1)
                if (next != null) {
                    state.copy(currentPage = next).next()
                } else {
                    nextInput(state = state, input = TutorialInput.UI.Close)
                }
            }

            is TutorialInput.UI.Close -> nextEvent(
                state = if (state.isActive) {
                    state.copy(pages = emptyList(), currentPage = null, isActive = false)
                } else {
                    state
                },
                event = TutorialOutputEvent.Close,
            )

            is TutorialInput.UI.Skip -> {
                // Unlike Close, Skip persists every screen as watched and clears the state whether
                // or not it is active.
                tutorialManager.markAsWatchedAllScreens()
                nextEvent(
                    state = state.copy(pages = emptyList(), currentPage = null, isActive = false),
                    event = TutorialOutputEvent.Close,
                )
            }

            is TutorialInput.UI.MarkAsWatched -> {
                // Watched status lives in tutorialManager; the reducer's state is left unchanged.
                tutorialManager.markAsWatched(input.screen)
                state.next()
            }

            is TutorialInput.Internal.EventLoaded -> {
                var newState = state.copy(
                    eventInfo = input.eventInfo,
                )
                // eventInfo is always stored, but pages are rebuilt only when inactive so a
                // running tutorial is not replaced midway.
                if (!newState.isActive) {
                    val pages = buildTutorialScreenList(input.eventInfo)
                    newState = newState.copy(pages = pages, currentPage = pages.firstOrNull())
                }

                newState.next()
            }

            is TutorialInput.Internal.RequestShow -> state.copy(isActive = true).next()

            is TutorialInput.Internal.TutorialReset -> {
                var newState = state
                // Without a loaded event there is nothing to build from, so a reset before
                // EventLoaded leaves state unchanged.
                if (!state.isActive && state.eventInfo != null) {
                    val pages = buildTutorialScreenList(state.eventInfo)
                    newState = state.copy(pages = pages, currentPage = pages.firstOrNull())
                }

                newState.next()
            }

            TutorialInput.Internal.ObserveTutorialReset -> nextCmd(
                state = state,
                cmd = ObserveTutorialResetCmd(tutorialManager),
            )
        }
    }

    private fun buildTutorialScreenList(eventInfo: EventInfo): List<TutorialScreen> {
        // The set gives fast lookups; the output order comes from the fixed sequence of calls
        // below, not from tutorialManager. For example, a live event with markers and unshown
        // {TIMEWHEEL, FILTER, VIDEO_LIVE_NAVIGATION} yields [TIMEWHEEL, FILTER,
        // VIDEO_LIVE_NAVIGATION].
        val unshownScreens = tutorialManager.getUnshownScreens().toSet()
        val list = mutableListOf<TutorialScreen>()
        list.addScreenIfUnshown(TutorialScreen.INTRO, unshownScreens)
        list.addScreenIfUnshown(TutorialScreen.TIMEWHEEL, unshownScreens)

        if (eventInfo.hasMarkers()) {
            list.addScreenIfUnshown(TutorialScreen.FILTER, unshownScreens)
            list.addScreenIfUnshown(TutorialScreen.PERIOD, unshownScreens)
        }
        // Only one navigation screen is considered per event, live or VOD.
        if (eventInfo.isLive()) {
            list.addScreenIfUnshown(TutorialScreen.VIDEO_LIVE_NAVIGATION, unshownScreens)
        } else {
            list.addScreenIfUnshown(TutorialScreen.VIDEO_VOD_NAVIGATION, unshownScreens)
        }
        if (eventInfo.hasMatchcast()) {
            list.addScreenIfUnshown(TutorialScreen.MATCHCAST, unshownScreens)
        }
        if (eventInfo.hasStats()) {
            list.addScreenIfUnshown(TutorialScreen.STATS, unshownScreens)
        }

        return list
    }

    private fun MutableList<TutorialScreen>.addScreenIfUnshown(
        screen: TutorialScreen,
        unshownScreens: Set<TutorialScreen>,
    ) {
        // Each screen is offered once per build, so the list holds no duplicates.
        if (unshownScreens.contains(screen)) {
            add(screen)
        }
    }

    companion object {
        fun initialState() = TutorialState()
    }
}
