/*
 * Turns a handball game stats state into the screen's ui state. The state's scene goes through
 * mapData with a lambda that builds the score and stat rows from the game, using the football game
 * stats row factory. Every result carries the same pair of appear and disappear callbacks.
 */
package com.dornemex.onrewind.feature.stats.handball.game

import com.dornemex.kmm.gaba.base.store.StateUiMapper
import com.dornemex.kmm.gaba.base.store.lifecycle.LifecycleInputConsumer
import com.dornemex.onrewind.feature.stats.football.game.GameStatsUiFactory
import com.dornemex.onrewind.kmm.Scene
import com.dornemex.onrewind.kmm.extension.mapData
import com.dornemex.onrewind.kmm.ui.CommonErrorUI
import com.dornemex.onrewind.resources.ResourceProviders

/**
 * The handball game's score and stat rows, in the order the screen shows them.
 */
class HandballGameStatsUiStateMapper(
    private val rp: ResourceProviders,
    private val lifecycle: LifecycleInputConsumer<HandballGameStatsInputEvent>
) : StateUiMapper<HandballGameStatsState, HandballGameStatsUiState> {

    /**
     * One factory per mapper, built from the same resource providers and reused by every mapFrom
     * call.
     */
    private val factory = GameStatsUiFactory(rp)
    /**
     * Kept as fields so every produced ui state holds the same two lambda instances, which forward
     * to the lifecycle consumer of this feature's input events.
     */
    private val onAppear: () -> Unit = { lifecycle.onAppear() }
    private val onDisappear: () -> Unit = { lifecycle.onDisappear() }

    override fun mapFrom(from: HandballGameStatsState): HandballGameStatsUiState {
        val scene: Scene<HandballGameStatsUi, CommonErrorUI> = from.scene.mapData { game ->
            val stats = game.stats
            // The separator colour comes from the football resources; totalshots and shotsOnTarget
            // share one two-value row, while offsides and fouls get one row each.
            HandballGameStatsUi(
                scoreUI = factory.score(game.homeTeam, game.awayTeam, game.scores),
                scoreSeparator = rp.color.onrewindStatsFootballGamestatsSeparator,
                totalScoreSuccessUI = factory.largePercent(
                    "totalShotSuccess", rp.string.onrewindStatsGameStatsTotalShotsSuccess, stats.totalShotSuccess
                ),
                shotsUI = factory.double(
                    "shots", rp.string.onrewindStatsGameStatsTotalShots, stats.totalshots,
                    rp.string.onrewindStatsGameStatsShotsOnTarget, stats.shotsOnTarget
                ),
                offsidesUI = factory.single("offsides", rp.string.onrewindStatsGameStatsOffsides, stats.offsides),
                foulsUI = factory.single("fouls", rp.string.onrewindStatsGameStatsFouls, stats.fouls),
                cardsUI = factory.cards(stats.yellowCards, stats.redCards),
            )
        }
        return HandballGameStatsUiState(scene, onAppear, onDisappear)
    }
}
