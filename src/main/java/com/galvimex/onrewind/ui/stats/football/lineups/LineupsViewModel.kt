/*
 * Loads both teams' football lineups from the stats repository, maps them into UI models, and
 * shows the lineup of whichever team is selected. subscribeData polls the repository,
 * mapTeamLineups builds the UI models, and onContentLoaded stores them and publishes the content
 * scene plus the two team options. selectTeam then swaps the shown lineup and the option flags
 * without fetching again. The selection persists across reloads because mapping and publishing
 * both read isHomeTeamSelected.
 */
package com.galvimex.onrewind.ui.stats.football.lineups

import androidx.lifecycle.MutableLiveData
import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.stats.football.CoachInfo
import com.galvimex.onrewind.domain.entity.stats.football.PlayerInfo
import com.galvimex.onrewind.domain.entity.stats.football.TeamInfo
import com.galvimex.onrewind.domain.entity.stats.football.TeamLineup
import com.galvimex.onrewind.domain.entity.stats.football.TeamsLineups
import com.galvimex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository
import com.galvimex.onrewind.ui.stats.common.viewmodel.BaseStateViewModel
import com.galvimex.onrewind.ui.stats.common.viewmodel.handleError
import com.galvimex.onrewind.ui.stats.common.viewmodel.wrapWithResult
import com.galvimex.onrewind.ui.stats.football.latestresult.entities.TeamInfoUI
import com.galvimex.onrewind.ui.stats.football.lineups.adapter.PlayerCell
import com.galvimex.onrewind.ui.stats.football.lineups.entity.LineupPage
import com.galvimex.onrewind.ui.stats.football.lineups.entity.PlayerInfoUI
import com.galvimex.onrewind.ui.stats.football.lineups.entity.TeamLineupUI
import com.galvimex.onrewind.ui.stats.football.lineups.entity.TeamsLineupUI
import com.galvimex.onrewind.ui.widget.Option
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * hasField is only used to set the starting page's second LineupPage argument to its negation; the
 * substitutes page always gets true.
 */
class LineupsViewModel(private val hasField: Boolean) : BaseStateViewModel<TeamLineupUI>() {

    @Inject
    lateinit var repository: OnRewindFootballStatsRepository

    /**
     * Null until the first successful load, so selection changes made before then publish null
     * content.
     */
    private var teamLineups: TeamsLineupUI? = null

    val teams = MutableLiveData<List<Option>>()

    /**
     * Kept across reloads, so each 30-second refresh keeps the user's choice instead of resetting
     * to the home team.
     */
    private var isHomeTeamSelected = true

    private fun buildCoachName(info: CoachInfo?): String {
        // Example: firstName "Zinedine", name "Zidane" gives "Z. ZIDANE"; a null or empty
        // firstName yields just the surname.
        val coachName = listOfNotNull(info?.firstName?.getOrNull(0)?.toString(), info?.name)
        return coachName.filter { it.isNotEmpty() }.joinToString(". ").uppercase()
    }

    private fun buildPlayerName(info: PlayerInfo): String {
        // take(1) of an empty firstName gives "", which the filter drops, so no leading ". "
        // appears.
        val playerName = listOfNotNull(info.firstName.take(1), info.name)
        return playerName.filter { it.isNotEmpty() }.joinToString(". ").uppercase()
    }

    private fun mapPlayer(info: PlayerInfo): PlayerInfoUI {
        return PlayerInfoUI(
            info.numShirt.toString(),
            buildPlayerName(info),
            info.xPos,
            info.yPos,
            info.isCaptain,
            info.substitutedOut,
            info.substitutedIn,
            info.yellowCards,
            info.redCards,
            info.goals
        )
    }

    private fun mapTeamInfo(info: TeamInfo, isSelected: Boolean): TeamInfoUI {
        // shortName must be non-null here; a null throws NullPointerException while the repository
        // result is being mapped.
        return TeamInfoUI(info.id, info.shortName!!.uppercase(), info.name, isSelected)
    }

    private fun mapTeamLineups(lineup: TeamLineup, isHomeTeam: Boolean): TeamLineupUI {
        return TeamLineupUI(
            lineup.tactic,
            buildCoachName(lineup.coach),
            lineup.team.pictureUrl,
            lineup.starting.map { it.let(::mapPlayer) },
            isHomeTeam,
            LineupPage(lineup.starting.map { PlayerCell(mapPlayer(it)) }, !hasField, R.string.onrewind_stats_lineups_startup),
            LineupPage(lineup.substitutes.map { PlayerCell(mapPlayer(it)) }, true, R.string.onrewind_stats_lineups_substitutes)
        )
    }

   internal fun mapTeamLineups(lineups: TeamsLineups): TeamsLineupUI {
        val lineupHomeTeam = mapTeamLineups(lineups.teamALineups, true)
        val lineupAwayTeam = mapTeamLineups(lineups.teamBLineups, false)
        // Team A is treated as home: its selected flag is the current choice, and team B gets the
        // opposite.
        val teamA = mapTeamInfo(lineups.teamALineups.team, isHomeTeamSelected)
        val teamB = mapTeamInfo(lineups.teamBLineups.team, !isHomeTeamSelected)
        return TeamsLineupUI(teamA, teamB, lineupHomeTeam, lineupAwayTeam)
    }

    private fun onContentLoaded(teamLineups: TeamsLineupUI) {
        this.teamLineups = teamLineups
        baseDataState.showContentScene(
            if (isHomeTeamSelected) teamLineups.homeLineupUI else teamLineups.awayLineupUI
        )
        teams.value = listOf(
            Option(teamLineups.homeTeam, teamLineups.homeTeam.shortName, isHomeTeamSelected),
            Option(teamLineups.awayTeam, teamLineups.awayTeam.shortName, !isHomeTeamSelected)
        )
    }

    private fun setHomeTeamSelected(isHomeTeamSelected: Boolean) {
        this.isHomeTeamSelected = isHomeTeamSelected
        baseDataState.contentData.value = if (isHomeTeamSelected) {
            teamLineups?.homeLineupUI
        } else {
            teamLineups?.awayLineupUI
        }
        // Index 0 is home and index 1 is away, matching the order built in onContentLoaded; with
        // no options yet, this stays an empty list.
        teams.value = teams.value.orEmpty().mapIndexed { index, option ->
            option.copy(
                isSelected = if (index == 0) isHomeTeamSelected else !isHomeTeamSelected
            )
        }
    }

    fun selectTeam(team: TeamInfoUI) {
        // Any team not equal to the stored home team, including every call before the first load,
        // selects the away side.
        setHomeTeamSelected(teamLineups?.homeTeam == team)
    }

    // Reloads the lineups every 30 seconds.
    override fun subscribeData(force: Boolean): Disposable? {
        // The interval fires at once and then every 30 seconds; switchMapSingle drops a request
        // still running when the next tick arrives.
        return Observable.interval(0, 30, TimeUnit.SECONDS)
            .switchMapSingle {
                repository.getLineups().map { mapTeamLineups(it) }.wrapWithResult()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Only a forced subscription shows the loading scene, so periodic reloads update
                // content without flashing it.
                if (force) baseDataState.showLoadingScene()
            }
            .subscribe(
                {
                    // An empty result goes to handleError, while a value replaces the stored
                    // lineups and republishes them.
                    it.getOrNull()?.let(::onContentLoaded) ?: baseDataState.handleError()
                },
                {
                    // A stream error ends the interval, so no further reloads happen until
                    // subscribeData is called again.
                    baseDataState.handleError()
                }
            )
    }
}
