/*
 * Maps the football game stats state to the view's state. The scene goes through the shared
 * mapScene extension, with a data mapper that builds each stat row through GameStatsUiFactory and
 * an error mapper that defers to CommonErrorUIMapper. The appear and disappear callbacks forward
 * to the lifecycle consumer, which starts and stops whatever the store runs while the screen is
 * visible.
 */
package com.dornemex.onrewind.feature.stats.football.game

import com.dornemex.kmm.gaba.base.store.StateUiMapper
import com.dornemex.kmm.gaba.base.store.lifecycle.LifecycleInputConsumer
import com.dornemex.onrewind.kmm.extension.mapScene
import com.dornemex.onrewind.kmm.ui.CommonErrorUIMapper
import com.dornemex.onrewind.resources.ResourceProviders

/**
 * The football game's score and stat rows, in the order the screen shows them.
 */
class FootballGameStatsUiStateMapper(
    private val rp: ResourceProviders,
    private val commonErrorUIMapper: CommonErrorUIMapper,
    private val lifecycle: LifecycleInputConsumer<FootballGameStatsInput>
) : StateUiMapper<FootballGameStatsState, FootballGameStatsUiState> {

    /**
     * The factory is built once from the same resource providers and is reused for every state.
     */
    private val factory = GameStatsUiFactory(rp)
    /**
     * These lambdas are held as fields, so every mapped state carries the same callback instances.
     */
    private val onAppear: () -> Unit = { lifecycle.onAppear() }
    private val onDisappear: () -> Unit = { lifecycle.onDisappear() }

    override fun mapFrom(from: FootballGameStatsState) = FootballGameStatsUiState(
        scene = from.scene.mapScene(
            dataMapper = { scene ->
                val game = scene.data
                val stats = game.stats
                GameStatsUi(
                    scoreUI = factory.score(game.homeTeam, game.awayTeam, game.scoreInfo),
                    scoreSeparator = rp.color.onrewindStatsFootballGamestatsSeparator,
                    possessionUI = factory.largePercent("possession", rp.string.onrewindStatsGameStatsPossession, stats.possession),
                    shotsUI = factory.double(
                        "shots", rp.string.onrewindStatsGameStatsTotalShots, stats.totalShots,
                        rp.string.onrewindStatsGameStatsShotsOnTarget, stats.shotsOnTarget
                    ),
                    cornersUI = factory.single("corners", rp.string.onrewindStatsGameStatsCorners, stats.corners),
                    freeKicksUI = factory.single("freeKicks", rp.string.onrewindStatsGameStatsFreeKicks, stats.freeKicks),
                    offsidesUI = factory.single("offsides", rp.string.onrewindStatsGameStatsOffsides, stats.offsides),
                    foulsUI = factory.single("fouls", rp.string.onrewindStatsGameStatsFouls, stats.fouls),
                    cardsUI = factory.cards(stats.yellowCards, stats.redCards),
                )
            },
            errorMapper = { commonErrorUIMapper.mapFrom(it) }
        ),
        _onAppear = onAppear,
        _onDisappear = onDisappear,
    )
}
