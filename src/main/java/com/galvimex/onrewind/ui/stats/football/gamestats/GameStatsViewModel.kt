/*
 * Produces the game statistics shown by GameStatsFragment. Once subscribed, it asks the repository
 * for game stats right away and then every 30 seconds. Each GameInfo is mapped to a GameStatsUI of
 * display strings, wrapped with wrapWithResult and delivered on the main thread into baseDataState
 * through subscribeResultDataState. The mapping upper-cases team names, turns scores and counts
 * into strings, rounds possession to a whole percent and shows any missing stat as 0. The
 * repository must be injected before subscribeData runs.
 */
package com.galvimex.onrewind.ui.stats.football.gamestats

import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.stats.football.FloatStatInfo
import com.galvimex.onrewind.domain.entity.stats.football.GameInfo
import com.galvimex.onrewind.domain.entity.stats.football.IntStatInfo
import com.galvimex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository
import com.galvimex.onrewind.ui.stats.common.viewmodel.BaseStateViewModel
import com.galvimex.onrewind.ui.stats.common.viewmodel.subscribeResultDataState
import com.galvimex.onrewind.ui.stats.common.viewmodel.wrapWithResult
import com.galvimex.onrewind.ui.stats.football.gamestats.entities.GameStatsUI
import com.galvimex.onrewind.ui.stats.football.gamestats.entities.StatsCardsUI
import com.galvimex.onrewind.ui.stats.football.gamestats.entities.StatsGeneraUI
import com.galvimex.onrewind.ui.stats.football.gamestats.entities.StatsPossessionUI
import com.galvimex.onrewind.ui.stats.football.gamestats.entities.StatsShotsUI
import com.galvimex.onrewind.ui.stats.football.gamestats.entities.StatsTeamScoreUI

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.roundToInt

class GameStatsViewModel : BaseStateViewModel<GameStatsUI>() {

    @Inject
    lateinit var repository: OnRewindFootballStatsRepository

    override fun subscribeData(reloadRequest: Boolean): Disposable? {
        // interval(0, 30, SECONDS) emits at once and then every 30 seconds on RxJava's computation
        // scheduler. switchMapSingle disposes a request that is still running when the next tick
        // arrives, so only the newest response is mapped.
        val requestData = Observable.interval(0, 30, TimeUnit.SECONDS)
            .switchMapSingle {
                repository.getGameStats()
                    .map { mapGameStats(it) }
                    .wrapWithResult()
            }
            .observeOn(AndroidSchedulers.mainThread())
        // The interval never completes by itself, so disposing the returned Disposable is what
        // stops the polling.
        return requestData.subscribeResultDataState(baseDataState, reloadRequest)
    }

    /**
     * Each general row carries its own label resource along with its values, so the fragment needs
     * no knowledge of which stat a row holds.
     */
    private fun mapGameStats(gameInfo: GameInfo) = GameStatsUI(
        mapScore(gameInfo),
        mapPossession(gameInfo.stats.possession),
        mapShots(gameInfo.stats.totalShots, gameInfo.stats.shotsOnTarget),
        mapGeneralStat(gameInfo.stats.corners, R.string.onrewind_stats_game_stats_corners),
        mapGeneralStat(gameInfo.stats.freeKicks, R.string.onrewind_stats_game_stats_free_kicks),
        mapGeneralStat(gameInfo.stats.offsides, R.string.onrewind_stats_game_stats_offsides),
        mapGeneralStat(gameInfo.stats.fouls, R.string.onrewind_stats_game_stats_fouls),
        mapCards(gameInfo.stats.yellowCards, gameInfo.stats.redCards)
    )

    /**
     * Team, name and scoreInfo are read without safe calls, so their types are non-null.
     * uppercase() ignores the device locale.
     */
    private fun mapScore(gameInfo: GameInfo): StatsTeamScoreUI {
        val homeTeamName = gameInfo.homeTeam.name.uppercase()
        val homeTeamLogoUri = gameInfo.homeTeam.pictureUrl
        val homeTeamScore = gameInfo.scoreInfo.homeScore.toString()
        val awayTeamName = gameInfo.awayTeam.name.uppercase()
        val awayTeamLogoUri = gameInfo.awayTeam.pictureUrl
        val awayTeamScore = gameInfo.scoreInfo.awayScore.toString()
        return StatsTeamScoreUI(
            homeTeamName, homeTeamLogoUri, homeTeamScore,
            awayTeamName, awayTeamLogoUri, awayTeamScore
        )
    }

    /**
     * roundToInt rounds halves up, so 54.5 and 45.5 become "55%" and "46%", which add up to 101. A
     * null possession or side gives "0%", and a NaN value would make roundToInt throw.
     */
    private fun mapPossession(possession: FloatStatInfo?): StatsPossessionUI {
        val home = "${possession?.homeValue?.roundToInt() ?: 0}%"
        val away = "${possession?.awayValue?.roundToInt() ?: 0}%"
        return StatsPossessionUI(home, away)
    }

    /**
     * Totals and on-target counts come from two separate stats, each defaulting on its own. For
     * example, a null totalShots with a home shotsOnTarget of 3 gives a home total of "0" and "3"
     * on target.
     */
    private fun mapShots(totalShots: IntStatInfo?, shotsOnTarget: IntStatInfo?): StatsShotsUI {
        val homeTotal = (totalShots?.homeValue ?: 0).toString()
        val homeOnTarget = (shotsOnTarget?.homeValue ?: 0).toString()
        val awayTotal = (totalShots?.awayValue ?: 0).toString()
        val awayOnTarget = (shotsOnTarget?.awayValue ?: 0).toString()
        return StatsShotsUI(homeTotal, homeOnTarget, awayTotal, awayOnTarget)
    }

    private fun mapGeneralStat(stat: IntStatInfo?, labelResId: Int): StatsGeneraUI {
        val home = (stat?.homeValue ?: 0).toString()
        val away = (stat?.awayValue ?: 0).toString()
        return StatsGeneraUI(home, away, labelResId)
    }

    /**
     * mapGameStats passes yellowCards before redCards, but here each side's red count goes before
     * its yellow in the StatsCardsUI arguments.
     */
    private fun mapCards(yellowCard: IntStatInfo?, redCard: IntStatInfo?): StatsCardsUI {
        val homeRedCard = (redCard?.homeValue ?: 0).toString()
        val homeYellowCard = (yellowCard?.homeValue ?: 0).toString()
        val awayRedCard = (redCard?.awayValue ?: 0).toString()
        val awayYellowCard = (yellowCard?.awayValue ?: 0).toString()
        return StatsCardsUI(homeRedCard, homeYellowCard, awayRedCard, awayYellowCard)
    }
}
