/*
 * Shows the statistics of one match. The view model comes from a provider factory that injects it
 * and calls reloadData on the instance it creates, and each new GameStatsUI then arrives through
 * onDataChanged. bindData spreads the model over included sub-layouts for score, possession,
 * shots, four home/away rows and cards. Inside each one it looks up child views by id and sets
 * strings the view model has already formatted, and team logos load through Glide with a
 * placeholder. trackPage reports a "tab" analytics event for this page.
 */
package com.galvimex.onrewind.ui.stats.football.gamestats

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galvimex.onrewind.R
import com.galvimex.onrewind.analytics.StatsEvent
import com.galvimex.onrewind.ui.stats.common.BaseStatsPageFragment
import com.galvimex.onrewind.ui.stats.football.gamestats.entities.GameStatsUI
import com.galvimex.onrewind.ui.stats.football.gamestats.entities.StatsCardsUI
import com.galvimex.onrewind.ui.stats.football.gamestats.entities.StatsGeneraUI
import com.galvimex.onrewind.ui.stats.football.gamestats.entities.StatsPossessionUI
import com.galvimex.onrewind.ui.stats.football.gamestats.entities.StatsShotsUI
import com.galvimex.onrewind.ui.stats.football.gamestats.entities.StatsTeamScoreUI
import com.galvimex.onrewind.ui.util.getViewModelProvider

import kotlinx.android.synthetic.main.onrewind_fragment_stats_game_stats.*

class GameStatsFragment : BaseStatsPageFragment<GameStatsUI>() {

    override val contentLayoutResId: Int
        get() = R.layout.onrewind_fragment_stats_game_stats

    // Injection runs before reloadData so that the lateinit repository is set before any load can
    // read it.
    override fun createViewModel(): GameStatsViewModel =
        getViewModelProvider {
            GameStatsViewModel().apply { statsComponent.inject(this); reloadData() }
        }.get(GameStatsViewModel::class.java)

    override fun trackPage() {
        analytics.sendEvent {
            StatsEvent.Builder()
                .setAction("tab")
                .addParam("page", "game stats")
        }
    }

    // A null value is ignored, so the views keep the last bound stats instead of being cleared.
    override fun onDataChanged(data: GameStatsUI?) {
        data?.let { bindData(data) }
    }

    // Each target here is a synthetic reference to an included layout. The corners, free kicks,
    // offsides and fouls rows reuse the same child ids (homeValue, awayValue, title), so each bind
    // method searches inside the row it is given and not the whole fragment.
    private fun bindData(data: GameStatsUI) {
        bindScore(score, data.scoreUI)
        bindPossession(possession, data.possessionUI)
        bindShots(shots, data.shotsUI)
        bindGeneral(corners, data.cornersUI)
        bindGeneral(freekicks, data.freeKicksUI)
        bindGeneral(offsides, data.offsidesUI)
        bindGeneral(fouls, data.foulsUI)
        bindCards(cards, data.cardsUI)
    }

    // This runs again on every refresh of the data. Because into() replaces any earlier Glide
    // request on the same ImageView, repeated binds do not stack logo loads, and the placeholder
    // shows until the image arrives.
    private fun bindScore(view: View, data: StatsTeamScoreUI) {
        val homeTeamName = view.findViewById<TextView>(R.id.homeTeamName)
        val homeScore = view.findViewById<TextView>(R.id.homeScore)
        val homeLogo = view.findViewById<ImageView>(R.id.homeLogo)
        val awayTeamName = view.findViewById<TextView>(R.id.awayTeamName)
        val awayScore = view.findViewById<TextView>(R.id.awayScore)
        val awayLogo = view.findViewById<ImageView>(R.id.awayLogo)

        homeTeamName.text = data.homeTeamName
        homeScore.text = data.homeTeamScore
        Glide.with(homeLogo)
            .load(data.homeTeamLogo)
            .apply(RequestOptions.placeholderOf(R.drawable.onrewind_stats_team_logo_placeholder))
            .into(homeLogo)

        awayTeamName.text = data.awayTeamName
        awayScore.text = data.awayTeamScore
        Glide.with(awayLogo)
            .load(data.awayTeamLogo)
            .apply(RequestOptions.placeholderOf(R.drawable.onrewind_stats_team_logo_placeholder))
            .into(awayLogo)
    }

    // Possession text already carries its percent sign from the view model and is set as is.
    private fun bindPossession(view: View, data: StatsPossessionUI) {
        val homeValue = view.findViewById<TextView>(R.id.homeValue)
        val awayValue = view.findViewById<TextView>(R.id.awayValue)

        homeValue.text = data.home
        awayValue.text = data.away
    }

    private fun bindShots(view: View, data: StatsShotsUI) {
        val homeTotal = view.findViewById<TextView>(R.id.homeTotal)
        val homeOnTarget = view.findViewById<TextView>(R.id.homeOnTarget)
        val awayTotal = view.findViewById<TextView>(R.id.awayTotal)
        val awayOnTarget = view.findViewById<TextView>(R.id.awayOnTarget)

        homeTotal.text = data.homeTotal
        homeOnTarget.text = data.homeOnTarget
        awayTotal.text = data.awayTotal
        awayOnTarget.text = data.awayOnTarget
    }

    private fun bindGeneral(view: View, data: StatsGeneraUI) {
        val homeValue = view.findViewById<TextView>(R.id.homeValue)
        val awayValue = view.findViewById<TextView>(R.id.awayValue)
        val title = view.findViewById<TextView>(R.id.title)

        homeValue.text = data.home
        awayValue.text = data.away
        // Unlike the other fields, label is a string resource id, so setText(Int) resolves it; the
        // id is chosen per row in GameStatsViewModel.mapGeneralStat.
        title.setText(data.label)
    }

    private fun bindCards(view: View, data: StatsCardsUI) {
        val homeRed = view.findViewById<TextView>(R.id.homeRed)
        val homeYellow = view.findViewById<TextView>(R.id.homeYellow)
        val awayRed = view.findViewById<TextView>(R.id.awayRed)
        val awayYellow = view.findViewById<TextView>(R.id.awayYellow)

        homeRed.text = data.homeRed
        homeYellow.text = data.homeYellow
        awayRed.text = data.awayRed
        awayYellow.text = data.awayYellow
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
