/*
 * Turns FootballLineupState into FootballLineupUiState: loaded data becomes a two-team toggle plus
 * the selected team's lineup, an error becomes a CommonErrorUI, and user actions go back through
 * the consumer as Ui inputs or lifecycle calls. mapTeam builds the info rows, the optional field
 * and the two squad pages, handing players to mapFieldPlayer for the field and to mapPlayer for
 * the lists. offersMap is asked on every mapTeam call, so a change in its answer shows up on the
 * next mapping.
 */
package com.dornemex.onrewind.feature.stats.football.lineup

import com.dornemex.kmm.gaba.base.store.StateUiMapper
import com.dornemex.kmm.gaba.base.store.lifecycle.LifecycleInputConsumer
import com.dornemex.onrewind.domain.models.stats.football.PlayerInfo
import com.dornemex.onrewind.domain.models.stats.football.TeamLineup
import com.dornemex.onrewind.feature.stats.common.mapper.TeamToggleItemUiMapper
import com.dornemex.onrewind.kmm.extension.mapScene
import com.dornemex.onrewind.kmm.ui.CommonErrorUIMapper
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.ui.BackgroundKMM
import com.dornemex.resources.entity.ui.DrawableKMM
import com.dornemex.resources.entity.ui.Label

/**
 * The two teams as a toggle and the selected team's tactic, coach, field (where the event offers the map) and squad pages.
 */
class FootballLineupUiStateMapper(
    private val rp: ResourceProviders,
    private val commonErrorUIMapper: CommonErrorUIMapper,
    private val teamToggleMapper: TeamToggleItemUiMapper,
    private val consumer: LifecycleInputConsumer<FootballLineupInput>,
    /** Whether the event's modules offer the lineups map (STATS_LINEUP_MAP); without it no field is built. */
    private val offersMap: () -> Boolean,
) : StateUiMapper<FootballLineupState, FootballLineupUiState> {

    /**
     * The callbacks are built once as fields, so every UiState this mapper emits gets the same
     * lambda instances rather than new ones per mapping.
     */
    private val selectTeam: (String) -> Unit = { consumer.proceed(FootballLineupInput.Ui.SelectTeam(it)) }
    private val selectType: (FootballLineupType) -> Unit = { consumer.proceed(FootballLineupInput.Ui.SelectLineupType(it)) }
    private val onAppear: () -> Unit = { consumer.onAppear() }
    private val onDisappear: () -> Unit = { consumer.onDisappear() }

    /**
     * Team B is chosen only on an exact match with its id; a null or any other id falls back to
     * team A, as before the first load. The toggle flags and isHome compare by identity against
     * the chosen object.
     */
    override fun mapFrom(from: FootballLineupState) = FootballLineupUiState(
        scene = from.scene.mapScene(
            dataMapper = { scene ->
                val (teamA, teamB) = scene.data.teamALineups to scene.data.teamBLineups
                val selected = if (from.selectedTeamId == teamB.team.id) teamB else teamA
                FootballTeamsLineupUi(
                    teamToggleUi = teamToggleMapper.mapFrom(
                        teamToggleMapper.mapFrom(teamA.team, selected === teamA, selectTeam),
                        teamToggleMapper.mapFrom(teamB.team, selected === teamB, selectTeam),
                    ),
                    teamLineupsInfo = mapTeam(selected, isHome = selected === teamA),
                )
            },
            errorMapper = { commonErrorUIMapper.mapFrom(it) }
        ),
        _selectLineupType = selectType,
        _onAppear = onAppear,
        _onDisappear = onDisappear,
    )

    /**
     * The coach is written first name then name and trimmed, so an empty first name leaves no
     * leading space; a null coach gives an empty label. The field lists only the starting players,
     * placed by their x and y positions.
     */
    private fun mapTeam(lineup: TeamLineup, isHome: Boolean) = FootballTeamLineupUi(
        tacticLabel = Label(rp.string.onrewindStatsLineupsTactic, rp.style.onrewindStatsFootballLineupsInfoTitle),
        tactic = Label(lineup.tactic, rp.style.onrewindStatsFootballLineupsInfoValue),
        coachLabel = Label(rp.string.onrewindStatsLineupsCoach, rp.style.onrewindStatsFootballLineupsInfoTitle),
        coachName = Label(lineup.coach?.let { "${it.firstName} ${it.name}".trim() }.orEmpty(), rp.style.onrewindStatsFootballLineupsInfoValue),
        teamLogo = lineup.team.pictureUrl,
        teamPlaceholder = rp.image.onrewindStatsFootballLineupsInfoTeamPlaceholder,
        field = if (offersMap()) FootballFieldLineupUi(
            isHome = isHome,
            fieldBackground = rp.image.onrewindStatsFootballLineupsFieldBkg,
            players = lineup.starting.map(::mapFieldPlayer),
        ) else null,
        selectedTabUnderlineColor = rp.color.onrewindStatsTabSelectedUnderline,
        squad = listOf(
            page(FootballLineupType.STARTUP, rp.string.onrewindStatsLineupsStartup, lineup.starting),
            page(FootballLineupType.SUBSTITUTES, rp.string.onrewindStatsLineupsSubstitutes, lineup.substitutes),
        ),
    )

    /**
     * Tab titles always get the unselected style here; tapping a page sends SelectLineupType with
     * that page's own type.
     */
    private fun page(type: FootballLineupType, title: com.dornemex.resources.entity.StringKMM, players: List<PlayerInfo>) =
        FootballLineupPageUi(type, Label(title, rp.style.onrewindStatsTabTextUnselected), players.map(::mapPlayer)) { selectType(type) }

    /**
     * Count labels stay empty for one and show the number from two up, e.g. 3 goals gives hasGoals
     * true and "3", while 1 goal gives true and an empty label; cardsLabel counts yellow cards
     * only.
     */
    private fun mapFieldPlayer(player: PlayerInfo) = FootballFieldPlayerUi(
        background = BackgroundKMM(DrawableKMM.Solid(rp.color.onrewindStatsFootballLineupsFieldPlayerItemBkg)),
        shirtNumber = Label(player.numShirt.toString(), rp.style.onrewindStatsFootballLineupsFieldPlayerItemShirt),
        positionX = player.xPos,
        positionY = player.yPos,
        isCaptain = player.isCaptain,
        isSubstitutedOut = player.substitutedOut,
        cardIcon = when {
            // A red card takes the icon even when yellows exist; with neither, cardIcon is null.
            player.redCards -> rp.image.onrewindStatsFootballLineupsIconRedCard
            player.yellowCards > 0 -> rp.image.onrewindStatsFootballLineupsIconYellowCard
            else -> null
        },
        cardsLabel = Label(if (player.yellowCards > 1) player.yellowCards.toString() else "", rp.style.onrewindStatsFootballLineupsFieldPlayerItemExtra),
        hasGoals = player.goals > 0,
        goalsLabel = Label(if (player.goals > 1) player.goals.toString() else "", rp.style.onrewindStatsFootballLineupsFieldPlayerItemExtra),
        hasOwnGoals = player.ownGoals > 0,
        ownGoalsLabel = Label(if (player.ownGoals > 1) player.ownGoals.toString() else "", rp.style.onrewindStatsFootballLineupsFieldPlayerItemExtra),
    )

    /**
     * Badges are added in a fixed order (captain, goals, own goals, yellow cards, red card, subbed
     * in, subbed out), each only when its condition holds.
     */
    private fun mapPlayer(player: PlayerInfo) = FootballLineupPlayerUi(
        id = player.id,
        shirtNumber = Label(player.numShirt.toString(), rp.style.onrewindStatsFootballLineupsPlayerItemShirt),
        name = Label(player.name, rp.style.onrewindStatsFootballLineupsPlayerItemName),
        badges = buildList {
            // Captain, red card and substitutions pass a count of 1, so badge never gives them a
            // text label.
            if (player.isCaptain) add(badge(rp.image.onrewindStatsFootballLineupsIconCaptain, 1))
            if (player.goals > 0) add(badge(rp.image.onrewindStatsFootballLineupsIconGoal, player.goals))
            if (player.ownGoals > 0) add(badge(rp.image.onrewindStatsFootballLineupsIconOwnGoal, player.ownGoals))
            if (player.yellowCards > 0) add(badge(rp.image.onrewindStatsFootballLineupsIconYellowCard, player.yellowCards))
            if (player.redCards) add(badge(rp.image.onrewindStatsFootballLineupsIconRedCard, 1))
            if (player.substitutedIn) add(badge(rp.image.onrewindStatsFootballLineupsIconSubsIn, 1))
            if (player.substitutedOut) add(badge(rp.image.onrewindStatsFootballLineupsIconSubsOut, 1))
        },
    )

    /** A count above one is written after the icon. */
    private fun badge(icon: com.dornemex.resources.entity.ImageKMM, count: Int) = FootballLineupPlayerUi.Badge(
        icon, if (count > 1) Label(count.toString(), rp.style.onrewindStatsFootballLineupsPlayerItemExtra) else null
    )
}
