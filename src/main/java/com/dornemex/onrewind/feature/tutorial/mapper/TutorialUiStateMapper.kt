/*
 * Builds the tutorial UI state from TutorialState. Each screen in state.pages becomes a page with
 * a localized title, a shared settings hint and one button. User actions go back to the
 * InputConsumer as TutorialInput values. The click lambdas are created once per mapper and reused
 * in every mapFrom result. Button captions number only the pages that are not INTRO, so the intro
 * page never counts toward the page total.
 */
package com.dornemex.onrewind.feature.tutorial.mapper

import com.dornemex.kmm.gaba.base.store.InputConsumer
import com.dornemex.kmm.gaba.base.store.StateUiMapper
import com.dornemex.onrewind.domain.models.TutorialScreen
import com.dornemex.onrewind.feature.tutorial.TutorialInput
import com.dornemex.onrewind.feature.tutorial.TutorialState
import com.dornemex.onrewind.feature.tutorial.model.TutorialScreenUiState
import com.dornemex.onrewind.feature.tutorial.model.TutorialUiState
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.toStringKMM
import com.dornemex.resources.entity.StringKMM
import com.dornemex.resources.entity.uppercase
import com.dornemex.resources.entity.ui.BackgroundKMM
import com.dornemex.resources.entity.ui.ButtonKMM
import com.dornemex.resources.entity.ui.DrawableKMM
import com.dornemex.resources.entity.ui.Label
import com.dornemex.resources.entity.ui.ShapeKMM
import com.dornemex.resources.entity.util.onClick

internal class TutorialUiStateMapper(
    private val rp: ResourceProviders,
    private val consumer: InputConsumer<TutorialInput>,
) : StateUiMapper<TutorialState, TutorialUiState> {
    override fun mapFrom(state: TutorialState): TutorialUiState {
        val pages = state.pages.mapIndexed { index, screen ->
            val onClick = if (state.pages.lastIndex == index) _close else _showNext
            mapPage(screen, mapButtonText(screen, state.pages, index), onClick)
        }
        // indexOf returns -1 when currentPage is not in pages. If a screen appears twice, it
        // returns the first match.
        val currentPageIndex = state.pages.indexOf(state.currentPage)
        return TutorialUiState(
            pages = pages,
            skipLabel = Label(rp.string.onrewindTutorialSkip, rp.style.onrewindTutorialSkip),
            skipIcon = rp.image.onrewindIcClose,
            currentScreenIndex = currentPageIndex,
            _skip = _skip,
        )
    }

    /**
     * These handlers are fields, so every state this mapper builds holds the same lambda instances
     * rather than new ones per call.
     */
    private val _close: () -> Unit = { consumer.proceed(TutorialInput.UI.Close) }
    private val _skip: () -> Unit = { consumer.proceed(TutorialInput.UI.Skip) }

    /**
     * The same handler is given to every page, and the UI supplies the screen to mark as watched
     * when it calls it.
     */
    private val _markAsWatched: (TutorialScreen) -> Unit =
        { screen -> consumer.proceed(TutorialInput.UI.MarkAsWatched(screen)) }

    private val _showNext: () -> Unit = { consumer.proceed(TutorialInput.UI.ShowNext) }

    private fun mapPage(
        screen: TutorialScreen,
        buttonText: StringKMM,
        onClick: () -> Unit
    ): TutorialScreenUiState {
        // This when is used as a value without an else branch, so it must cover every
        // TutorialScreen. A new screen value needs a title here before the code compiles.
        val title = when (screen) {
            TutorialScreen.INTRO -> rp.string.onrewindTutorialPageTitleIntro
            TutorialScreen.TIMEWHEEL -> rp.string.onrewindTutorialPageTitleTimeWheel
            TutorialScreen.PERIOD -> rp.string.onrewindTutorialPageTitlePeriods
            TutorialScreen.FILTER -> rp.string.onrewindTutorialPageTitleFilters
            TutorialScreen.MATCHCAST -> rp.string.onrewindTutorialPageTitleMatchcast
            TutorialScreen.VIDEO_LIVE_NAVIGATION -> rp.string.onrewindTutorialPageTitleLiveRewind
            TutorialScreen.VIDEO_VOD_NAVIGATION -> rp.string.onrewindTutorialPageTitleVodRewind
            TutorialScreen.STATS -> rp.string.onrewindTutorialPageTitleStats
        }
        // Every page shows this same hint, whatever its screen type.
        val backupHint = Label(
            rp.string.onrewindTutorialTutorialAvailableInSettings,
            rp.style.onrewindTutorialHint
        )
        val button = ButtonKMM(
            BackgroundKMM(
                DrawableKMM.Solid(rp.color.onrewindTutorialButtonBkg),
                shape = ShapeKMM.RoundCornerRect(3f),
            ),
            Label(buttonText, rp.style.onrewindTutorialButtonTitle),
            clickHandler = onClick(onClick),
        )

        return TutorialScreenUiState(
            type = screen,
            backgroundColor = rp.color.onrewindTutorialBkg,
            title = Label(title, rp.style.onrewindTutorialTitle),
            hint = backupHint,
            button = button,
            _markAsWatched = _markAsWatched,
        )
    }

    private fun mapButtonText(
        screen: TutorialScreen,
        screens: List<TutorialScreen>,
        index: Int
    ): StringKMM {
        // The intro page gets the start caption with no page number.
        if (screen == TutorialScreen.INTRO) return rp.string.onrewindTutorialStart.uppercase()

        // Passing screens.size counts every non-INTRO page. For pages [INTRO, TIMEWHEEL, PERIOD,
        // STATS], pageCount is 3. PERIOD at index 2 gets pageNumber 2, so its caption is the next
        // string followed by " 2/3", uppercased.
        val pageCount = countInfoPages(screens, screens.size)
        val pageNumber = countInfoPages(screens, index)
        return (rp.string.onrewindTutorialNext + " $pageNumber/$pageCount".toStringKMM()).uppercase()
    }

    /**
     * Counts screens other than INTRO at indexes 0 through lastIndexToCount inclusive. A value at
     * or beyond the last index counts the whole list, and an empty list gives 0.
     */
    private fun countInfoPages(screens: List<TutorialScreen>, lastIndexToCount: Int): Int =
        screens.filterIndexed { index, screen ->
            index <= lastIndexToCount && screen != TutorialScreen.INTRO
        }.size
}
