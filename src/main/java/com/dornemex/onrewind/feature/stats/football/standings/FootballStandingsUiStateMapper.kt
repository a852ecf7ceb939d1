/*
 * Turns FootballStandingsState into FootballStandingsUiState: each loaded stage becomes a tab, and
 * each of its rounds becomes either a group table or a list of knockout pairs, with errors mapped
 * to CommonErrorUI. Rows whose team id matches the state's home or away team get the selected
 * styles, and the stage whose id equals selectedStageId gets the selected tab style. Knockout rows
 * are styled by comparing each team with its opponent, aggregate first and penalties second,
 * through a private Pair ordering. Tapping a stage sends SelectStage with its id through the
 * consumer.
 */
package com.dornemex.onrewind.feature.stats.football.standings

import com.dornemex.kmm.gaba.base.store.StateUiMapper
import com.dornemex.kmm.gaba.base.store.lifecycle.LifecycleInputConsumer
import com.dornemex.onrewind.domain.models.stats.football.GroupRoundInfo
import com.dornemex.onrewind.domain.models.stats.football.GroupStanding
import com.dornemex.onrewind.domain.models.stats.football.KnockoutDoubleLegStanding
import com.dornemex.onrewind.domain.models.stats.football.KnockoutRoundInfo
import com.dornemex.onrewind.domain.models.stats.football.KnockoutSingleLegStanding
import com.dornemex.onrewind.domain.models.stats.football.StageInfo
import com.dornemex.onrewind.domain.models.stats.football.TeamStanding
import com.dornemex.onrewind.kmm.extension.mapScene
import com.dornemex.onrewind.kmm.ui.CommonErrorUIMapper
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.TextStyleKMM
import com.dornemex.resources.entity.ui.DrawableKMM
import com.dornemex.resources.entity.ui.Label

/**
 * Each stage with its groups (a table a group) and knockout rounds (pairs of teams). The event's
 * two teams are highlighted; the stage chosen is shown as selected.
 */
internal class FootballStandingsUiStateMapper(
    private val rp: ResourceProviders,
    private val commonErrorUIMapper: CommonErrorUIMapper,
    private val consumer: LifecycleInputConsumer<FootballStandingsInput>
) : StateUiMapper<FootballStandingsState, FootballStandingsUiState> {

    /**
     * Callbacks are created once so every UiState reuses the same instances; select takes a stage
     * id.
     */
    private val select: (String) -> Unit = { consumer.proceed(FootballStandingsInput.Ui.SelectStage(it)) }
    private val onAppear: () -> Unit = { consumer.onAppear() }
    private val onDisappear: () -> Unit = { consumer.onDisappear() }
    /**
     * The bottom fade is built once from two colors, running top to bottom, and reused for every
     * mapping.
     */
    private val bottomShade = DrawableKMM.Gradient(
        rp.color.onrewindStatsBottomFadeOverlayGradientColor0,
        rp.color.onrewindStatsBottomFadeOverlayGradientColor1,
        DrawableKMM.Gradient.Direction.TopToBottom
    )

    /**
     * Every stage is mapped with the whole state, which supplies both the selected stage id and
     * the teams to highlight.
     */
    override fun mapFrom(from: FootballStandingsState) = FootballStandingsUiState(
        scene = from.scene.mapScene(
            dataMapper = { scene -> StagesContainer(scene.data.map { mapStage(it, from) }) },
            errorMapper = { commonErrorUIMapper.mapFrom(it) }
        ),
        bottomShade = bottomShade,
        _onAppear = onAppear,
        _onDisappear = onDisappear,
    )

    /**
     * Rounds keep their order, and which shape each gets depends only on whether it is a
     * GroupRoundInfo or a KnockoutRoundInfo. For knockouts each standings entry is destructured as
     * a pair and mapped twice with roles swapped, so each row knows its opponent: (A, B) gives a
     * row for A against B and one for B against A.
     */
    private fun mapStage(stage: StageInfo, state: FootballStandingsState) = FootballStageInfoUi(
        id = stage.id,
        name = Label(
            stage.name,
            if (stage.id == state.selectedStageId) rp.style.onrewindStatsTabSecondaryTextSelected
            else rp.style.onrewindStatsTabSecondaryTextUnselected
        ),
        items = stage.groups.map { round ->
            when (round) {
                is GroupRoundInfo -> FootballStageItemUi.Group(
                    id = round.id,
                    legend = FootballStageGroupLegend(
                        name = Label(round.name, rp.style.onrewindStatsFootballStandingsRoundName),
                        gamesPlayed = legend(rp.string.onrewindStatsTableGroupLegendGamesPlayed),
                        wins = legend(rp.string.onrewindStatsTableGroupLegendWins),
                        draws = legend(rp.string.onrewindStatsTableGroupLegendDraws),
                        loses = legend(rp.string.onrewindStatsTableGroupLegendLoses),
                        points = Label(rp.string.onrewindStatsTableGroupLegendPoints, rp.style.onrewindStatsFootballStandingsLegendGroupPoints),
                    ),
                    items = round.standings.map { mapGroupStanding(it, state.isHighlighted(it)) },
                )
                is KnockoutRoundInfo -> FootballStageItemUi.Knockout(
                    id = round.id,
                    legend = FootballStageKnockoutLegend(
                        name = Label(round.name, rp.style.onrewindStatsFootballStandingsRoundName),
                        leg1 = knockoutLegend(rp.string.onrewindStatsTableKnockoutLegendFirstLeg),
                        leg2 = knockoutLegend(rp.string.onrewindStatsTableKnockoutLegendSecondLeg),
                        agg = Label(rp.string.onrewindStatsTableKnockoutLegendAggregate, rp.style.onrewindStatsFootballStandingsLegendKnockoutAgg),
                    ),
                    isDoubleLeg = !round.isSingleLeg,
                    items = round.standings.map { (a, b) ->
                        FootballKnockoutPairUi(mapKnockout(a, b, state), mapKnockout(b, a, state))
                    },
                )
            }
        },
        _select = select,
    )

    /**
     * A row is highlighted when its team id equals either the home or the away team id of the
     * state.
     */
    private fun FootballStandingsState.isHighlighted(standing: TeamStanding) =
        standing.team.id == homeTeamId || standing.team.id == awayTeamId

    /**
     * Group legend headers share one value style; points use a separate style set in mapStage.
     */
    private fun legend(text: com.dornemex.resources.entity.StringKMM) =
        Label(text, rp.style.onrewindStatsFootballStandingsLegendGroupValue)

    private fun knockoutLegend(text: com.dornemex.resources.entity.StringKMM) =
        Label(text, rp.style.onrewindStatsFootballStandingsLegendKnockoutLeg)

    /**
     * selected here means highlighted; it switches the team name, the four count values and the
     * points to their selected styles. The evolution icon goes up for a positive value, down for a
     * negative one and equal for zero.
     */
    private fun mapGroupStanding(standing: GroupStanding, selected: Boolean): FootballStandingsGroupItemUi {
        val value: TextStyleKMM = if (selected) rp.style.onrewindStatsFootballStandingsItemValueSelected
        else rp.style.onrewindStatsFootballStandingsItemValueUnselected
        return FootballStandingsGroupItemUi(
            teamId = standing.team.id,
            rank = Label(standing.position.toString(), rp.style.onrewindStatsFootballStandingsItemRank),
            evolutionIcon = when {
                standing.evolution > 0 -> rp.image.onrewindStatsStandingsEvolutionIconUp
                standing.evolution < 0 -> rp.image.onrewindStatsStandingsEvolutionIconDown
                else -> rp.image.onrewindStatsStandingsEvolutionIconEqual
            },
            teamPlaceholder = rp.image.onrewindStatsFootballStandingsItemTeamPlaceholder,
            teamLogo = standing.team.pictureUrl,
            teamName = Label(
                standing.team.name,
                if (selected) rp.style.onrewindStatsFootballStandingsItemTeamNameSelected
                else rp.style.onrewindStatsFootballStandingsItemTeamNameUnselected
            ),
            gamesPlayed = Label(standing.totalMatchPlayed.toString(), value),
            wins = Label(standing.totalMatchWin.toString(), value),
            draws = Label(standing.totalMatchDraw.toString(), value),
            loses = Label(standing.totalMatchLost.toString(), value),
            points = Label(
                standing.points.toString(),
                if (selected) rp.style.onrewindStatsFootballStandingsItemValuePointsSelected
                else rp.style.onrewindStatsFootballStandingsItemValuePointsUnselected
            ),
        )
    }

    /**
     * The team with the higher aggregate (then penalties) is the winner of the pair.
     */
    private fun mapKnockout(team: TeamStanding, other: TeamStanding, state: FootballStandingsState): FootballStandingsKnockoutItemUi {
        // Highlight and winning are separate: a highlighted team that wins still gets the winner
        // styles, since winner is checked first below.
        val selected = state.isHighlighted(team)
        // Uses the private Pair ordering: the higher aggregate wins, and on equal aggregates the
        // higher penalty score, e.g. (2, 4) against (2, 3) wins; equal on both means neither side
        // is styled as winner.
        val winner = team.score() > other.score()
        val leg = when {
            winner -> rp.style.onrewindStatsFootballStandingsItemKnockoutLegWinner
            selected -> rp.style.onrewindStatsFootballStandingsItemKnockoutLegLoserSelected
            else -> rp.style.onrewindStatsFootballStandingsItemKnockoutLegLoserUnselected
        }
        val agg = when {
            winner -> rp.style.onrewindStatsFootballStandingsItemKnockoutAggWinner
            selected -> rp.style.onrewindStatsFootballStandingsItemKnockoutAggLoserSelected
            else -> rp.style.onrewindStatsFootballStandingsItemKnockoutAggLoserUnselected
        }
        // Double-leg rows show both legs and the aggregate, single-leg rows only the aggregate,
        // and any other standing shows blanks.
        val (first, second, aggregate) = when (team) {
            is KnockoutDoubleLegStanding -> Triple(team.firstLeg.toString(), team.secondLeg.toString(), team.agg.toString())
            is KnockoutSingleLegStanding -> Triple("", "", team.agg.toString())
            else -> Triple("", "", "")
        }
        // Both leg labels share the leg style and the aggregate uses the agg style, each picked
        // above from winner and highlight.
        return FootballStandingsKnockoutItemUi(
            teamId = team.team.id,
            teamPlaceholder = rp.image.onrewindStatsFootballStandingsItemTeamPlaceholder,
            teamLogo = team.team.pictureUrl,
            teamName = Label(
                team.team.name,
                if (selected) rp.style.onrewindStatsFootballStandingsItemTeamNameSelected
                else rp.style.onrewindStatsFootballStandingsItemTeamNameUnselected
            ),
            firstLeg = Label(first, leg),
            secondLeg = Label(second, leg),
            aggregate = Label(aggregate, agg),
        )
    }

    /**
     * Non-knockout standings score (0, 0), so two of them never produce a winner.
     */
    private fun TeamStanding.score(): Pair<Int, Int> = when (this) {
        is KnockoutDoubleLegStanding -> agg to penaltyScore
        is KnockoutSingleLegStanding -> agg to penaltyScore
        else -> 0 to 0
    }

    /**
     * Private operator so that > in mapKnockout compares pairs; compareValuesBy checks first and
     * looks at second only on a tie.
     */
    private operator fun Pair<Int, Int>.compareTo(other: Pair<Int, Int>): Int =
        compareValuesBy(this, other, { it.first }, { it.second })
}
