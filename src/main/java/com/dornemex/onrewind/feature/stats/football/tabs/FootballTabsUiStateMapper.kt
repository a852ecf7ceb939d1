/*
 * Turns FootballTabsState into FootballTabsUiState for rendering. The loaded tab list becomes a
 * TabBarUIState, and an error scene goes through CommonErrorUIMapper. Every user action is sent
 * back as a FootballTabsInput through the injected consumer. Tab labels and styles come from
 * ResourceProviders, chosen by tab type and whether the tab is the current one.
 */
package com.dornemex.onrewind.feature.stats.football.tabs

import com.dornemex.kmm.gaba.base.store.InputConsumer
import com.dornemex.kmm.gaba.base.store.StateUiMapper
import com.dornemex.onrewind.kmm.extension.mapScene
import com.dornemex.onrewind.kmm.ui.CommonErrorUIMapper
import com.dornemex.onrewind.kmm.ui.IconButtonKMM
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.uppercase
import com.dornemex.resources.entity.ui.Label

internal class FootballTabsUiStateMapper(
    private val rp: ResourceProviders,
    private val commonErrorUIMapper: CommonErrorUIMapper,
    private val consumer: InputConsumer<FootballTabsInput>
) : StateUiMapper<FootballTabsState, FootballTabsUiState> {

    /**
     * Created once per mapper, so each mapping reuses the same function instance and equal states
     * map to equal data classes.
     */
    private val _selectTab: (FootballStatsTab) -> Unit = { tab ->
        consumer.proceed(FootballTabsInput.Ui.SelectTab(tab))
    }

    /**
     * Shared by the back button and by playerSelected, so both send CloseStats.
     */
    private val _closeStats: () -> Unit = {
        consumer.proceed(FootballTabsInput.Ui.CloseStats)
    }

    /**
     * A tab is selected by comparing it with currentTab. For example, tabs [GAME, LINEUPS] with
     * currentTab GAME give GAME selected and LINEUPS unselected.
     */
    override fun mapFrom(state: FootballTabsState): FootballTabsUiState =
        FootballTabsUiState(
            scene = state.scene.mapScene(
                dataMapper = { dataScene ->
                    TabBarUIState(
                        tabs = dataScene.data.map { tab ->
                            mapTab(tab, tab == state.currentTab)
                        },
                        selectedTabUnderlineColor = rp.color.onrewindStatsTabSelectedUnderline,
                        separatorUnderTabBar = rp.color.onrewindStatsTabbarDivider
                    )
                },
                errorMapper = { errorScene -> commonErrorUIMapper.mapFrom(errorScene) }
            ),
            background = rp.color.onrewindStatsBackground,
            backButton = IconButtonKMM(
                icon = rp.image.onrewindIcBack,
                onClick = _closeStats
            ),
            _playerSelected = _closeStats
        )

    /**
     * The text is uppercased, and its style switches between the selected and unselected
     * resources.
     */
    private fun mapTab(tab: FootballStatsTab, isSelected: Boolean): FootballTabUiState =
        FootballTabUiState(
            type = tab,
            name = Label(
                (
                        when (tab) {
                            // The when has no else branch, so a new tab type must get a label
                            // here.
                            FootballStatsTab.GAME -> rp.string.onrewindStatsTabGameStats
                            FootballStatsTab.LINEUPS -> rp.string.onrewindStatsTabLineups
                            // Both lineup variants show the same label.
                            FootballStatsTab.LINEUPS_WITH_MAP -> rp.string.onrewindStatsTabLineups
                            FootballStatsTab.STANDINGS -> rp.string.onrewindStatsTabTable
                            FootballStatsTab.LATEST_RESULTS -> rp.string.onrewindStatsTabLatestResults
                        }
                        ).uppercase(),
                if (isSelected) rp.style.onrewindStatsTabTextSelected
                else rp.style.onrewindStatsTabTextUnselected
            ),
            isSelected = isSelected,
            _select = _selectTab
        )

}
