/*
 * Turns FootballLatestResultsState into FootballLatestResultsUiState: loaded results become a
 * two-team toggle plus the selected team's games mapped by mapGame, errors become a CommonErrorUI,
 * and toggle taps go back through the consumer as SelectTeam inputs. Team B is shown only when
 * selectedTeamId equals its id; otherwise team A's games are listed.
 */
package com.dornemex.onrewind.feature.stats.football.results

import com.dornemex.kmm.gaba.base.store.StateUiMapper
import com.dornemex.kmm.gaba.base.store.lifecycle.LifecycleInputConsumer
import com.dornemex.onrewind.domain.models.stats.football.GameInfo
import com.dornemex.onrewind.feature.stats.common.mapper.TeamToggleItemUiMapper
import com.dornemex.onrewind.kmm.extension.mapScene
import com.dornemex.onrewind.kmm.ui.CommonErrorUIMapper
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.ui.Label
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * The two teams as a toggle and the latest games of the one selected.
 */
class FootballLatestResultsUiStateMapper(
    private val rp: ResourceProviders,
    private val commonErrorUIMapper: CommonErrorUIMapper,
    private val teamToggleMapper: TeamToggleItemUiMapper,
    private val consumer: LifecycleInputConsumer<FootballLatestResultsInput>
) : StateUiMapper<FootballLatestResultsState, FootballLatestResultsUiState> {

    /**
     * Created once, so each UiState reuses the same callback instances.
     */
    private val selectTeam: (String) -> Unit = { consumer.proceed(FootballLatestResultsInput.Ui.SelectTeam(it)) }
    private val onAppear: () -> Unit = { consumer.onAppear() }
    private val onDisappear: () -> Unit = { consumer.onDisappear() }

    /**
     * Games keep the order of selected.results, and each one's list index feeds its row id.
     */
    override fun mapFrom(from: FootballLatestResultsState) = FootballLatestResultsUiState(
        scene = from.scene.mapScene(
            dataMapper = { scene ->
                val (teamA, teamB) = scene.data.teamAResults to scene.data.teamBResults
                val selected = if (from.selectedTeamId == teamB.team.id) teamB else teamA
                FootballLatestResultsUi(
                    teamToggle = teamToggleMapper.mapFrom(
                        teamToggleMapper.mapFrom(teamA.team, selected === teamA, selectTeam),
                        teamToggleMapper.mapFrom(teamB.team, selected === teamB, selectTeam),
                    ),
                    matches = selected.results.mapIndexed { index, game -> mapGame(index, game) },
                )
            },
            errorMapper = { commonErrorUIMapper.mapFrom(it) }
        ),
        _onAppear = onAppear,
        _onDisappear = onDisappear,
    )

    /**
     * The id joins list index, home id and away id, e.g. index 0, home "12", away "40" gives
     * "0:12:40"; the index keeps ids distinct when the same two teams met more than once. A null
     * date gives an empty label, and the scores are printed as plain numbers on either side of a
     * "-" label.
     */
    private fun mapGame(index: Int, game: GameInfo) = FootballLatestResultItemUi(
        id = "$index:${game.homeTeam.id}:${game.awayTeam.id}",
        date = Label(
            game.date?.let { DATE_FORMAT.format(Instant.ofEpochMilli(it.utc.unixMillisLong)) }.orEmpty(),
            rp.style.onrewindStatsFootballLatestresultsDate
        ),
        homeTeamName = Label(game.homeTeam.name, rp.style.onrewindStatsFootballLatestresultsTeamName),
        homeTeamLogo = game.homeTeam.pictureUrl,
        homeScore = Label(game.scoreInfo.homeScore.toString(), rp.style.onrewindStatsFootballLatestresultsScore),
        scoreDash = Label("-", rp.style.onrewindStatsFootballLatestresultsScoreDash),
        awayTeamName = Label(game.awayTeam.name, rp.style.onrewindStatsFootballLatestresultsTeamName),
        awayTeamLogo = game.awayTeam.pictureUrl,
        awayScore = Label(game.scoreInfo.awayScore.toString(), rp.style.onrewindStatsFootballLatestresultsScore),
        teamPlaceholder = rp.image.onrewindStatsFootballLatestresultsTeamPlaceholder,
        divider = rp.color.onrewindStatsFootballLatestresultsSeparator,
    )

    private companion object {
        // The zone is needed because an Instant has no calendar fields of its own, and formatting
        // it without one throws. Fixed to UTC, 0 millis prints "01.01.1970" whatever the device's
        // zone.
        val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy").withZone(ZoneOffset.UTC)
    }
}
