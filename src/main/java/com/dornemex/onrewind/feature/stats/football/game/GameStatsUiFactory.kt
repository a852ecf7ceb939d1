/*
 * Builds the game stat rows from team info, the score and StatInfo values, pairing every label
 * with a style from resources. Each stat value goes through the private text() extension. The same
 * "/" separators and value styles are shared by the shots row and the cards row, while cards and
 * possession get their own value styles.
 */
package com.dornemex.onrewind.feature.stats.football.game

import com.dornemex.onrewind.domain.models.stats.football.ScoreInfo
import com.dornemex.onrewind.domain.models.stats.football.StatInfo
import com.dornemex.onrewind.domain.models.stats.football.TeamInfo
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.StringKMM
import com.dornemex.resources.entity.ui.Label
import kotlin.math.roundToInt

/**
 * Builds the rows that football and handball game stats share. A stat the backend left out
 * (missing, or -1 on both sides) shows as "-".
 */
class GameStatsUiFactory(private val rp: ResourceProviders) {

    /**
     * The scores are printed with toString rather than text(), so they appear exactly as given,
     * without the dash rule for stat values.
     */
    fun score(homeTeam: TeamInfo, awayTeam: TeamInfo, score: ScoreInfo) = TeamScoreUi(
        id = "score",
        homeTeamName = Label(homeTeam.name, rp.style.onrewindStatsFootballGamestatsTeamName),
        homeTeamLogo = homeTeam.pictureUrl,
        homeTeamScore = Label(score.homeScore.toString(), rp.style.onrewindStatsFootballGamestatsScore),
        scoreDash = Label("-", rp.style.onrewindStatsFootballGamestatsScoreDash),
        awayTeamName = Label(awayTeam.name, rp.style.onrewindStatsFootballGamestatsTeamName),
        awayTeamLogo = awayTeam.pictureUrl,
        awayTeamScore = Label(score.awayScore.toString(), rp.style.onrewindStatsFootballGamestatsScore),
        teamPlaceholder = rp.image.onrewindStatsFootballGamestatsTeamPlaceholder,
    )

    /**
     * The percent sign is its own label with its own style, so the view can style it apart from
     * the number.
     */
    fun largePercent(id: String, title: StringKMM, stat: StatInfo<*>?) = LargePercentValueStatUi(
        id = id,
        home = Label(stat?.homeValue.text(), rp.style.onrewindStatsFootballGamestatsItemPossessionValue),
        away = Label(stat?.awayValue.text(), rp.style.onrewindStatsFootballGamestatsItemPossessionValue),
        title = Label(title, rp.style.onrewindStatsFootballGamestatsItemTitle),
        percent = Label("%", rp.style.onrewindStatsFootballGamestatsItemPossessionValuePercent),
    )

    fun single(id: String, title: StringKMM, stat: StatInfo<*>?) = SingleValueStatUi(
        id = id,
        home = Label(stat?.homeValue.text(), rp.style.onrewindStatsFootballGamestatsItemValue),
        away = Label(stat?.awayValue.text(), rp.style.onrewindStatsFootballGamestatsItemValue),
        title = Label(title, rp.style.onrewindStatsFootballGamestatsItemTitle),
    )

    /**
     * The two stats are independent, so either one can be null and show dashes while the other
     * shows its values.
     */
    fun double(id: String, title1: StringKMM, stat1: StatInfo<*>?, title2: StringKMM, stat2: StatInfo<*>?) = DoubleValueStatUi(
        id = id,
        home1 = Label(stat1?.homeValue.text(), rp.style.onrewindStatsFootballGamestatsItemValue),
        home2 = Label(stat2?.homeValue.text(), rp.style.onrewindStatsFootballGamestatsItemValue),
        away1 = Label(stat1?.awayValue.text(), rp.style.onrewindStatsFootballGamestatsItemValue),
        away2 = Label(stat2?.awayValue.text(), rp.style.onrewindStatsFootballGamestatsItemValue),
        title1 = Label(title1, rp.style.onrewindStatsFootballGamestatsItemTitle),
        title2 = Label(title2, rp.style.onrewindStatsFootballGamestatsItemTitle),
        valueSeparator = Label("/", rp.style.onrewindStatsFootballGamestatsItemValueDivider),
        titleSeparator = Label("/", rp.style.onrewindStatsFootballGamestatsItemTitleDivider),
    )

    fun cards(yellow: StatInfo<*>?, red: StatInfo<*>?) = DoubleValueStatUi(
        id = "cards",
        home1 = Label(yellow?.homeValue.text(), rp.style.onrewindStatsFootballGamestatsItemValueYellowCardsValue),
        home2 = Label(red?.homeValue.text(), rp.style.onrewindStatsFootballGamestatsItemValueRedCardsValue),
        away1 = Label(yellow?.awayValue.text(), rp.style.onrewindStatsFootballGamestatsItemValueYellowCardsValue),
        away2 = Label(red?.awayValue.text(), rp.style.onrewindStatsFootballGamestatsItemValueRedCardsValue),
        title1 = Label(rp.string.onrewindStatsGameStatsYellowCards, rp.style.onrewindStatsFootballGamestatsItemValueYellowCardsTitle),
        title2 = Label(rp.string.onrewindStatsGameStatsRedCards, rp.style.onrewindStatsFootballGamestatsItemValueRedCardsTitle),
        valueSeparator = Label("/", rp.style.onrewindStatsFootballGamestatsItemValueDivider),
        titleSeparator = Label("/", rp.style.onrewindStatsFootballGamestatsItemTitleDivider),
    )

    /**
     * Each side is checked separately. A null or negative value gives "-", a Float or Double is
     * rounded, and anything else prints as is: null gives "-", -1 gives "-", 52.6f gives "53" and
     * 7 gives "7".
     */
    private fun Number?.text(): String = when {
        this == null || toDouble() < 0 -> "-"
        // roundToInt rounds ties towards positive infinity, so 2.5 shows as "3".
        this is Float || this is Double -> toDouble().roundToInt().toString()
        else -> toString()
    }
}
