/*
 * Maps HandballTabsState into HandballTabsUiState: a loaded scene becomes a tab bar whose tabs are
 * labelled and styled by whether each equals state.currentTab, and errors go through
 * commonErrorUIMapper. User actions are lambdas that forward inputs to the consumer: tab taps send
 * SelectTab, while the back button and player selection send CloseStats.
 */
package com.dornemex.onrewind.feature.stats.handball.tabs

import com.dornemex.kmm.gaba.base.store.InputConsumer
import com.dornemex.kmm.gaba.base.store.StateUiMapper
import com.dornemex.onrewind.kmm.extension.mapScene
import com.dornemex.onrewind.kmm.ui.CommonErrorUIMapper
import com.dornemex.onrewind.kmm.ui.IconButtonKMM
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.ui.Label
import com.dornemex.resources.entity.uppercase

internal class HandballTabsUiStateMapper(
    private val rp: ResourceProviders,
    private val commonErrorUIMapper: CommonErrorUIMapper,
    private val consumer: InputConsumer<HandballTabsInput>,
) : StateUiMapper<HandballTabsState, HandballTabsUiState> {

    /**
     * Built once per mapper, so every mapped state shares the same callback instances instead of
     * allocating new ones on each mapFrom.
     */
    private val selectTab: (HandballStatsTab) -> Unit = { tab -> consumer.proceed(HandballTabsInput.Ui.SelectTab(tab)) }
    private val closeStats = { consumer.proceed(HandballTabsInput.Ui.CloseStats) }

    override fun mapFrom(state: HandballTabsState) = HandballTabsUiState(
        scene = state.scene.mapScene(
            dataMapper = {
                HandballTabBarUIState(
                    tabs = it.data.map { mapTab(it, it == state.currentTab) },
                    selectedTabUnderlineColor = rp.color.onrewindStatsTabSelectedUnderline,
                    separatorUnderTabBar = rp.color.onrewindStatsTabbarDivider,
                )
            },
            errorMapper = { commonErrorUIMapper.mapFrom(it) },
        ),
        background = rp.color.onrewindStatsBackground,
        backButton = IconButtonKMM(rp.image.onrewindIcBack, closeStats),
        _playerSelected = closeStats,
    )

    private fun mapTab(tab: HandballStatsTab, selected: Boolean): HandballTabUiState {
        // The when is an exhaustive expression over the enum, so a new HandballStatsTab value will
        // not compile until it gets a title here; STANDINGS is titled with the table string.
        val titleRes = when (tab) {
            HandballStatsTab.GAME -> rp.string.onrewindStatsTabGameStats
            HandballStatsTab.LINEUPS -> rp.string.onrewindStatsTabLineups
            HandballStatsTab.STANDINGS -> rp.string.onrewindStatsTabTable
            HandballStatsTab.LATEST_RESULTS -> rp.string.onrewindStatsTabLatestResults
        }

        return HandballTabUiState(
            type = tab,
            name = titleRes.uppercase().let {
                Label(
                    text = it,
                    style = if (selected) rp.style.onrewindStatsTabTextSelected else rp.style.onrewindStatsTabTextUnselected,
                )
            },
            isSelected = selected,
            _select = selectTab,
        )
    }
}
