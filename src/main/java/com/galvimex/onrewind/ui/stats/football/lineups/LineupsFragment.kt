/*
 * Shows a football team's line-up stats: tactic, coach, logo, a two-page pager of starting players
 * and substitutes, and, in the field layout, a pitch view of players. The view model gets the
 * field flag from the fragment arguments and starts loading when it is created. Its data comes
 * back through onDataChanged, and its team list fills a toggle whose selection is passed back to
 * the view model. Analytics events go out on team choice, page change and page tracking, each
 * tagged with the team and line-up type read from the views at that moment.
 */
package com.galvimex.onrewind.ui.stats.football.lineups

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.galvimex.onrewind.R
import com.galvimex.onrewind.analytics.StatsEvent
import com.galvimex.onrewind.ui.stats.common.BaseStatsPageFragment
import com.galvimex.onrewind.ui.stats.football.latestresult.entities.TeamInfoUI
import com.galvimex.onrewind.ui.stats.football.lineups.adapter.LineupsPagerAdapter
import com.galvimex.onrewind.ui.stats.football.lineups.entity.TeamLineupUI
import com.galvimex.onrewind.ui.stats.football.lineups.view.LineupView
import com.galvimex.onrewind.ui.util.getViewModelProvider
import com.galvimex.onrewind.ui.widget.OnRewindToggleButton
import com.galvimex.onrewind.ui.widget.Option

class LineupsFragment : BaseStatsPageFragment<TeamLineupUI>() {

    /**
     * Created in onViewCreated, so it is null until then and onDataChanged cannot fill pages
     * before the view exists.
     */
    private var lineupsPagerAdapter: LineupsPagerAdapter? = null

    /**
     * Falls back to false when the fragment has no arguments or the key is missing.
     */
    private val hasFieldView: Boolean
        get() = arguments?.getBoolean(EXTRA_HAS_FIELD) ?: false

    // First pager page holds the starting players, the second one the substitutes
    private val lineupParam: String?
        get() = view
                ?.findViewById<ViewPager>(R.id.lineupsPager)
                ?.let {
                    val pageIndex = it.currentItem
                    // Any index other than 0 maps to substitutes; the whole getter yields null
                    // before the view exists.
                    if (pageIndex == 0) {
                        "startup"
                    } else {
                        "substitutes"
                    }
                }

    /**
     * Null when nothing is selected or the option's data is not a TeamInfoUI, so the event simply
     * omits the team.
     */
    private val teamParam: String?
        get() = view
                ?.findViewById<OnRewindToggleButton>(R.id.teamLineupsToggle)
                ?.selectedOption
                ?.data
                ?.let { it as? TeamInfoUI }
                ?.name

    override fun createViewModel(): LineupsViewModel =
            getViewModelProvider { application ->
                LineupsViewModel(hasFieldView).apply {
                    // Injection must come before reloadData so the view model's dependencies exist
                    // when loading starts.
                    statsComponent.inject(this)
                    reloadData()
                }
            }.get(LineupsViewModel::class.java)

    override val contentLayoutResId: Int
        get() = if (hasFieldView) {
            R.layout.onrewind_fragment_stats_lineups_map
        } else {
            R.layout.onrewind_fragment_stats_lineups
        }

    override val viewModel: LineupsViewModel
        get() = super.viewModel as LineupsViewModel

    /**
     * A null value leaves the previous contents on screen.
     */
    override fun onDataChanged(data: TeamLineupUI?) {
        data?.let {
            requireView().findViewById<TextView>(R.id.tactic).setText(it.tactic)
            requireView().findViewById<TextView>(R.id.coachName).setText(it.coachName)
            Glide.with(this)
                    .load(it.teamLogo)
                    .apply(RequestOptions.placeholderOf(R.drawable.onrewind_stats_team_logo_placeholder))
                    .into(requireView().findViewById<ImageView>(R.id.teamLogo))
            // Order matters: index 0 must be startup to match lineupParam.
            lineupsPagerAdapter?.pages = listOf(it.startup, it.substitutes)
            requireView().findViewById<LineupView>(R.id.lineupView)?.data = it.fieldPlayers
            requireView().findViewById<LineupView>(R.id.lineupView)?.isHomeLayout = it.isHome
        }
    }

    override fun onDestroyView() {
        // Runs before super so requireView still returns the view whose pager releases the
        // adapter.
        requireView().findViewById<ViewPager>(R.id.lineupsPager).adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        lineupsPagerAdapter = LineupsPagerAdapter(context)
        requireView().findViewById<ViewPager>(R.id.lineupsPager).adapter = lineupsPagerAdapter
        requireView().findViewById<TabLayout>(R.id.lineupsTabs)
                .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.lineupsPager))
        // Bound to viewLifecycleOwner so the observer stops with the view, not the fragment.
        viewModel.teams.observe(viewLifecycleOwner, Observer<List<Option>> { teams ->
            teams?.let {
                requireView().findViewById<OnRewindToggleButton>(R.id.teamLineupsToggle).options = it
            }
        })
        // Options that are not TeamInfoUI are ignored; the line-up type reported is the pager page
        // open when the team changes.
        requireView().findViewById<OnRewindToggleButton>(R.id.teamLineupsToggle).onOptionSelectedListener = { option ->
            (option as? TeamInfoUI)?.let {
                viewModel.selectTeam(it)
                sendLineupsEvent("team", it.name, lineupParam)
            }
        }
        requireView().findViewById<ViewPager>(R.id.lineupsPager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Called after the pager has switched, so lineupParam already reflects the new
                // position.
                sendLineupsEvent("lineup_type", teamParam, lineupParam)
            }
        })
    }

    override fun trackPage() {
        sendLineupsEvent("tab", teamParam, lineupParam)
    }

    /**
     * The page is always "line-ups"; team and line-up are dropped when null.
     */
    private fun sendLineupsEvent(action: String, teamName: String?, lineup: String?) {
        analytics.sendEvent {
            StatsEvent.Builder()
                    .setAction(action)
                    .addParam("page", "line-ups")
                    .addParamIfNotNull("team", teamName)
                    .addParamIfNotNull("lineup", lineup)
        }
    }

    companion object {

        private const val EXTRA_HAS_FIELD = "extra_has_field"


        fun newInstance(hasField: Boolean): LineupsFragment =
                LineupsFragment().apply {
                    // Kept in arguments so the flag survives fragment recreation.
                    arguments = bundleOf(EXTRA_HAS_FIELD to hasField)
                }
    }
}
