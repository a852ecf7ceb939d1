/*
 * Turns the competition standings from the interactor into adapter cells grouped by stage, and
 * publishes them through the base state view model. A polling stream calls the interactor on each
 * tick, maps every stage by its type into a RoundInfoUI, and passes the result to
 * subscribeResultDataState on the main thread. A group stage becomes, for each group, a legend,
 * one row per team and a divider. A knockout stage becomes a legend and, for each pairing, two
 * rows and a divider. Each knockout row is compared with its opponent to set the winner flags, and
 * rows whose team id is in teamsToHighlight are marked highlighted.
 */
package com.galvimex.onrewind.ui.stats.football.standings

import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.stats.football.GroupRoundInfo
import com.galvimex.onrewind.domain.entity.stats.football.GroupStanding
import com.galvimex.onrewind.domain.entity.stats.football.KnockoutDoubleLegStanding
import com.galvimex.onrewind.domain.entity.stats.football.KnockoutRoundInfo
import com.galvimex.onrewind.domain.entity.stats.football.KnockoutSingleLegStanding
import com.galvimex.onrewind.domain.entity.stats.football.StageInfo
import com.galvimex.onrewind.domain.entity.stats.football.StageType
import com.galvimex.onrewind.domain.interactor.GetCompetitionStandingsInteractor
import com.galvimex.onrewind.ui.base.adapter.Cell
import com.galvimex.onrewind.ui.stats.common.viewmodel.BaseStateViewModel
import com.galvimex.onrewind.ui.stats.common.viewmodel.subscribeResultDataState
import com.galvimex.onrewind.ui.stats.common.viewmodel.wrapWithResult
import com.galvimex.onrewind.ui.stats.football.standings.adapter.DividerCell
import com.galvimex.onrewind.ui.stats.football.standings.adapter.GroupLegendCell
import com.galvimex.onrewind.ui.stats.football.standings.adapter.GroupStandingCell
import com.galvimex.onrewind.ui.stats.football.standings.adapter.KnockoutDoubleLegLegendCell
import com.galvimex.onrewind.ui.stats.football.standings.adapter.KnockoutDoubleLegStandingCell
import com.galvimex.onrewind.ui.stats.football.standings.adapter.KnockoutSingleLegLegendCell
import com.galvimex.onrewind.ui.stats.football.standings.adapter.KnockoutSingleLegStandingCell
import com.galvimex.onrewind.ui.stats.football.standings.entity.GroupStandingUI
import com.galvimex.onrewind.ui.stats.football.standings.entity.KnockoutStandingUI
import com.galvimex.onrewind.ui.stats.football.standings.entity.RoundInfoUI

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class StandingsViewModel : BaseStateViewModel<List<RoundInfoUI>>() {

    /**
     * Injected after construction, so subscribeData must not run before injection, or the lateinit
     * access throws.
     */
    @Inject lateinit var competitionStandingsInteractor: GetCompetitionStandingsInteractor

    // Reloads the standings right away and then every 30 seconds
    override fun subscribeData(refresh: Boolean): Disposable? {
        // The interval emits its first tick at once, and every tick starts a new interactor call.
        val data = Observable.interval(0L, 30L, TimeUnit.SECONDS)
                .switchMapSingle {
                    competitionStandingsInteractor
                            .execute()
                            .map { standingsInfo ->
                                standingsInfo.stages.mapNotNull { mapStage(it, standingsInfo.teamsToHighlight) }
                            }
                            .wrapWithResult()
                }
                .observeOn(AndroidSchedulers.mainThread())
        // Disposing the returned Disposable stops the polling and any fetch in flight.
        return data.subscribeResultDataState(baseDataState, refresh)
    }

    /**
     * Stages of any other type return null and are dropped by the mapNotNull in subscribeData. The
     * casts assume a group stage holds only GroupRoundInfo and a knockout stage holds only
     * KnockoutRoundInfo. A mismatch throws ClassCastException inside that fetch.
     */
    private fun mapStage(info: StageInfo, highlight: Set<String>): RoundInfoUI? {
        return when {
            info.type == StageType.GROUP -> info.groups.flatMap { mapGroup(it as GroupRoundInfo, highlight) }
                    .let { RoundInfoUI(info.name, info.type, it) }
            info.type == StageType.KNOCKOUT -> info.groups.flatMap { mapKnockoutRound(it as KnockoutRoundInfo, highlight) }
                    .let { RoundInfoUI(info.name, info.type, it) }
            else -> null
        }
    }

    private fun mapGroup(info: GroupRoundInfo, highlight: Set<String>): List<Cell<*>> {
        val items = mutableListOf<Cell<*>>()
        // Cell order per group is the legend, then the rows in the order of info.standings, then a
        // divider keyed by the group id.
        items.add(GroupLegendCell(info.name.uppercase()))
        items.addAll(info.standings
                .map {
                    // Highlighting is a plain id lookup: with highlight {"7"}, only the row whose
                    // team id is "7" gets true.
                    mapGroupStanding(it, highlight.contains(it.team.id))
                }
                .map { GroupStandingCell(it) })
        items.add(DividerCell(info.id))
        return items
    }

    private fun mapGroupStanding(standing: GroupStanding, highlighted: Boolean): GroupStandingUI {
        return GroupStandingUI(
                standing.team.id,
                standing.position.toString(),
                mapEvolutionIcon(standing.evolution),
                standing.team.pictureUrl,
                standing.team.name.uppercase(),
                standing.totalMatchPlayed.toString(),
                standing.totalMatchWin.toString(),
                standing.totalMatchDraw.toString(),
                standing.totalMatchLost.toString(),
                standing.points.toString(),
                highlighted)
    }

    private fun mapKnockoutRound(info: KnockoutRoundInfo, highlight: Set<String>): List<Cell<*>> {
        val items = mutableListOf<Cell<*>>()
        // The leg mode decides both the legend type and the row cell type, so legend and rows
        // always match within one round.
        if (info.isSingleLeg) {
            items.add(KnockoutSingleLegLegendCell(info.name.uppercase()))
        } else {
            items.add(KnockoutDoubleLegLegendCell(info.name.uppercase()))
        }
        // These cells are appended after the legend at the end, so the legend stays first.
        val itemsPair: List<Cell<*>> = if (info.isSingleLeg)
            info.standings
                    .flatMap {
                        // Each pair yields three cells: the first team's row compared against the
                        // second, the reverse, then a divider. Its key joins both ids, so ids "12"
                        // and "34" give "1234".
                        listOf<Cell<*>>(
                                mapKnockoutSingleLegStanding(it.first as KnockoutSingleLegStanding, it.second as KnockoutSingleLegStanding,
                                        highlight.contains(it.first.team.id)),
                                mapKnockoutSingleLegStanding(it.second as KnockoutSingleLegStanding, it.first as KnockoutSingleLegStanding,
                                        highlight.contains(it.second.team.id)),
                                DividerCell(it.first.team.id + it.second.team.id))
                    }
        else
            info.standings
                    .flatMap {
                        listOf<Cell<*>>(
                                mapKnockoutDoubleLegStanding(it.first as KnockoutDoubleLegStanding, it.second as KnockoutDoubleLegStanding,
                                        highlight.contains(it.first.team.id)),
                                mapKnockoutDoubleLegStanding(it.second as KnockoutDoubleLegStanding, it.first as KnockoutDoubleLegStanding,
                                        highlight.contains(it.second.team.id)),
                                DividerCell(it.first.team.id + it.second.team.id))
                    }

        items.addAll(itemsPair)
        return items
    }

    private fun mapKnockoutSingleLegStanding(standing: KnockoutSingleLegStanding, opponent: KnockoutSingleLegStanding,
                                             highlighted: Boolean): KnockoutSingleLegStandingCell {
        // Single-leg rows fill in only the aggregate. Leg scores stay empty and the leg winner
        // flags stay false. The aggregate flag is set only on a strictly higher aggregate, so on a
        // tie it is false for both rows.
        return KnockoutSingleLegStandingCell(KnockoutStandingUI(
                standing.team.id,
                standing.team.pictureUrl,
                standing.team.name.uppercase(),
                "",
                "",
                standing.agg.toString(),
                false,
                false,
                standing.agg > opponent.agg,
                highlighted))
    }

    private fun mapKnockoutDoubleLegStanding(standing: KnockoutDoubleLegStanding, opponent: KnockoutDoubleLegStanding,
                                             highlighted: Boolean): KnockoutDoubleLegStandingCell {
        // Each leg flag and the aggregate flag use a strict greater-than against the opponent's
        // value, so equal scores leave the flag false on both rows of the pair.
        return KnockoutDoubleLegStandingCell(
                KnockoutStandingUI(
                        standing.team.id,
                        standing.team.pictureUrl,
                        standing.team.name.uppercase(),
                        standing.firstLeg.toString(),
                        // -36484 marks a second leg without a score
                        if (standing.secondLeg != -36484) standing.secondLeg.toString() else "-",
                        standing.agg.toString(),
                        standing.firstLeg > opponent.firstLeg,
                        standing.secondLeg > opponent.secondLeg,
                        standing.agg > opponent.agg,
                        highlighted)
        )
    }

    /**
     * Only the sign of evolution matters: 2 gives the up icon, -1 the down icon and 0 the neutral
     * icon.
     */
    private fun mapEvolutionIcon(evolution: Int): Int {
        return when {
            evolution > 0 -> R.drawable.onrewind_stats_standings_evolution_up
            evolution < 0 -> R.drawable.onrewind_stats_standings_evolution_down
            else -> R.drawable.onrewind_stats_standings_evolution_neutral
        }
    }

}
