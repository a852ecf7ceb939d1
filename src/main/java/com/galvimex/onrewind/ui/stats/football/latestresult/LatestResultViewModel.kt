/*
 * Polls the football stats repository for both teams' latest results and turns them into list
 * cells for one selected team at a time. A 30-second interval triggers each repository call. Each
 * response is mapped into home and away result sets, cached in teamLatestResults, and pushed both
 * to the toggle options in teams and to the content scene. selectTeam flips isHomeTeamSelected and
 * re-emits cells and options from the cache without a new request, so a selection change only
 * shows results once a response has arrived.
 */
package com.galvimex.onrewind.ui.stats.football.latestresult

import androidx.lifecycle.MutableLiveData

import com.galvimex.onrewind.domain.entity.stats.football.GameInfo
import com.galvimex.onrewind.domain.entity.stats.football.LatestResults
import com.galvimex.onrewind.domain.entity.stats.football.TeamInfo
import com.galvimex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository
import com.galvimex.onrewind.ui.base.adapter.Cell
import com.galvimex.onrewind.ui.stats.common.viewmodel.BaseStateViewModel
import com.galvimex.onrewind.ui.stats.common.viewmodel.handleError
import com.galvimex.onrewind.ui.stats.common.viewmodel.wrapWithResult
import com.galvimex.onrewind.ui.stats.football.latestresult.adapter.LatestResultCell
import com.galvimex.onrewind.ui.stats.football.latestresult.entities.LatestResultMatchUI
import com.galvimex.onrewind.ui.stats.football.latestresult.entities.TeamInfoUI
import com.galvimex.onrewind.ui.stats.football.latestresult.entities.TeamLatestResultUI
import com.galvimex.onrewind.ui.stats.football.latestresult.entities.TeamsLatestResultsUI
import com.galvimex.onrewind.ui.widget.Option

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class LatestResultViewModel : BaseStateViewModel<List<Cell<*>>>() {
    @Inject
    lateinit var repository: OnRewindFootballStatsRepository
    /**
     * Toggle options are built home first, then away, and setHomeTeamSelected relies on this index
     * order.
     */
    val teams = MutableLiveData<List<Option>>()
    /**
     * Holds the last mapped response and stays null until the first successful load, so selecting
     * a team before then emits null content.
     */
    private var teamLatestResults: TeamsLatestResultsUI? = null
    /**
     * Read both while mapping a response and while building options, so the chosen side is kept
     * across each 30-second refresh.
     */
    private var isHomeTeamSelected = true
    override fun subscribeData(force: Boolean): Disposable? {
        // Reload the latest results every 30 seconds
        return Observable.interval(0, 30, TimeUnit.SECONDS)
                .switchMapSingle {
                    repository.getLatestResults().map { mapLatestResults(it) }.wrapWithResult()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { if (force) baseDataState.showLoadingScene() }
                .subscribe({
                    // A null from getOrNull is shown as an error scene, the same as a stream error
                    // in the second callback.
                    it.getOrNull()?.let {
                        onContentLoaded(it)
                    } ?: baseDataState.handleError()
                }, {
                    baseDataState.handleError()
                })
    }

    private fun onContentLoaded(teamLatestResults: TeamsLatestResultsUI) {
        this.teamLatestResults = teamLatestResults
        teams.value = listOf(Option(teamLatestResults.home.teamInfo,
                teamLatestResults.home.teamInfo.shortName, isHomeTeamSelected),
                Option(teamLatestResults.away.teamInfo,
                        teamLatestResults.away.teamInfo.shortName, !isHomeTeamSelected))
        baseDataState.showContentScene(if (isHomeTeamSelected) teamLatestResults.home.matches else teamLatestResults.away.matches)
    }

    /**
     * teamAResults becomes the home side and teamBResults the away side, and each TeamInfoUI's
     * selected flag is taken from isHomeTeamSelected at mapping time.
     */
    private fun mapLatestResults(results: LatestResults): TeamsLatestResultsUI {
        return TeamsLatestResultsUI(
                TeamLatestResultUI(mapTeamInfo(results.teamAResults.team, isHomeTeamSelected), results.teamAResults.results.map(::mapToLatestResultMatchUI).map(::LatestResultCell)),
                TeamLatestResultUI(mapTeamInfo(results.teamBResults.team, !isHomeTeamSelected), results.teamBResults.results.map(::mapToLatestResultMatchUI).map(::LatestResultCell))
        )
    }

    /**
     * Both teams need a short name, because the !! throws when either one is null.
     */
    private fun mapToLatestResultMatchUI(results: GameInfo): LatestResultMatchUI {
        return LatestResultMatchUI(
                results.date,
                results.homeTeam.shortName!!.uppercase(),
                results.scoreInfo.homeScore.toString(),
                results.homeTeam.pictureUrl,
                results.awayTeam.shortName!!.uppercase(),
                results.scoreInfo.awayScore.toString(),
                results.awayTeam.pictureUrl
        )
    }

    private fun mapTeamInfo(it: TeamInfo, isTeamASelected: Boolean): TeamInfoUI {
        return TeamInfoUI(it.id, it.shortName!!.uppercase(), it.name, isTeamASelected)
    }

    private fun setHomeTeamSelected(isHomeTeamSelected: Boolean) {
        this.isHomeTeamSelected = isHomeTeamSelected
        // Cells are switched straight from the cache; for example, with no response loaded yet,
        // both branches give null.
        baseDataState.contentData.value = if (isHomeTeamSelected) teamLatestResults?.home?.matches else teamLatestResults?.away?.matches
        teams.value = teams.value.orEmpty().mapIndexed { index, option ->
            option.copy(isSelected = if (index == 0) isHomeTeamSelected else !isHomeTeamSelected)
        }
    }

    fun selectTeam(team: TeamInfoUI) {
        // Any team not equal to the cached home teamInfo selects the away side, and so does every
        // team picked before the first load.
        setHomeTeamSelected(teamLatestResults?.home?.teamInfo == team)
    }
}
