/*
 * Supplies a fixed set of text styles to shared code. The class fulfils the
 * TextStyleResourceProvider contract by wrapping one style resource per property in a
 * TextStyleKMM. Callers read a property by its screen-and-element name and get the wrapper back,
 * so they never touch the style identifiers directly. Every value is created while the instance is
 * constructed and is never reassigned, so no call needs to come before reading any property.
 */
package com.dornemex.onrewind.resources

import com.dornemex.onrewind.R
import com.dornemex.onrewind.resources.gen.TextStyleResourceProvider
import com.dornemex.resources.entity.TextStyleKMM

/**
 * Implementing the interface means each abstract property it declares must be overridden here.
 * Leaving one out or misspelling its name fails compilation rather than failing at runtime. The
 * class takes no constructor parameters and holds no mutable state, so separate instances wrap the
 * same style identifiers.
 */
class TextStyleResourceProviderImpl : TextStyleResourceProvider {
    /**
     * Each property follows one naming rule: the resource name is the property name with its first
     * letter capitalised and a TextStyle prefix added. For example,
     * onrewindControllerSeekbarProgress pairs with TextStyleOnrewindControllerSeekbarProgress.
     * Keeping that rule makes a mismatched pair easy to spot.
     */
    override val onrewindControllerSeekbarProgress = TextStyleKMM(R.style.TextStyleOnrewindControllerSeekbarProgress)
    /**
     * Live and non-live seekbar progress are separate properties, so changing the resource behind
     * one leaves the other untouched.
     */
    override val onrewindControllerSeekbarProgressLive = TextStyleKMM(R.style.TextStyleOnrewindControllerSeekbarProgressLive)
    /**
     * Each property's type is inferred from its initializer as TextStyleKMM. That type must match,
     * or be a subtype of, the type the interface declares, so switching the wrapper here requires
     * the interface to agree.
     */
    override val onrewindControllerTimewheelCutoff = TextStyleKMM(R.style.TextStyleOnrewindControllerTimewheelCutoff)
    override val onrewindControllerTimewheelInfoAreaTeam = TextStyleKMM(R.style.TextStyleOnrewindControllerTimewheelInfoAreaTeam)
    override val onrewindControllerTimewheelLivebarText = TextStyleKMM(R.style.TextStyleOnrewindControllerTimewheelLivebarText)
    override val onrewindControllerTimewheelMarkerFilterText = TextStyleKMM(R.style.TextStyleOnrewindControllerTimewheelMarkerFilterText)
    override val onrewindControllerTimewheelPeriodSelectorText = TextStyleKMM(R.style.TextStyleOnrewindControllerTimewheelPeriodSelectorText)
    override val onrewindControllerTimewheelProgress = TextStyleKMM(R.style.TextStyleOnrewindControllerTimewheelProgress)
    /**
     * Entries are ordered alphabetically by name, so screen groups such as controller, error,
     * filter, matchcast, multiangle, settings, stats and tutorial follow one another. Inserting a
     * new style at its sorted position keeps each group together.
     */
    override val onrewindErrorButtonCloseText = TextStyleKMM(R.style.TextStyleOnrewindErrorButtonCloseText)
    override val onrewindErrorButtonRetryText = TextStyleKMM(R.style.TextStyleOnrewindErrorButtonRetryText)
    override val onrewindErrorText = TextStyleKMM(R.style.TextStyleOnrewindErrorText)
    /**
     * Selected and Unselected come as paired properties throughout the class. Selection is
     * expressed only by which of the two properties is read, not by any flag on this class.
     */
    override val onrewindFilterItemTitleSelected = TextStyleKMM(R.style.TextStyleOnrewindFilterItemTitleSelected)
    override val onrewindFilterItemTitleUnselected = TextStyleKMM(R.style.TextStyleOnrewindFilterItemTitleUnselected)
    override val onrewindMarkerFilterConfirm = TextStyleKMM(R.style.TextStyleOnrewindMarkerFilterConfirm)
    override val onrewindMatchcastCameraName = TextStyleKMM(R.style.TextStyleOnrewindMatchcastCameraName)
    override val onrewindMatchcastMainViewSelected = TextStyleKMM(R.style.TextStyleOnrewindMatchcastMainViewSelected)
    override val onrewindMatchcastMainViewUnselected = TextStyleKMM(R.style.TextStyleOnrewindMatchcastMainViewUnselected)
    override val onrewindMatchcastStreamName = TextStyleKMM(R.style.TextStyleOnrewindMatchcastStreamName)
    override val onrewindMatchcastTitle = TextStyleKMM(R.style.TextStyleOnrewindMatchcastTitle)
    override val onrewindMultiangleClipButtonTitle = TextStyleKMM(R.style.TextStyleOnrewindMultiangleClipButtonTitle)
    override val onrewindMultiangleClipCameraTitle = TextStyleKMM(R.style.TextStyleOnrewindMultiangleClipCameraTitle)
    override val onrewindMultiangleClipEventTitle = TextStyleKMM(R.style.TextStyleOnrewindMultiangleClipEventTitle)
    override val onrewindMultiangleClipItemTitle = TextStyleKMM(R.style.TextStyleOnrewindMultiangleClipItemTitle)
    override val onrewindMultiangleClipTitle = TextStyleKMM(R.style.TextStyleOnrewindMultiangleClipTitle)
    override val onrewindMultiangleEventClipsCount = TextStyleKMM(R.style.TextStyleOnrewindMultiangleEventClipsCount)
    override val onrewindMultiangleEventClipsTitle = TextStyleKMM(R.style.TextStyleOnrewindMultiangleEventClipsTitle)
    override val onrewindMultiangleEventMinute = TextStyleKMM(R.style.TextStyleOnrewindMultiangleEventMinute)
    override val onrewindMultiangleEventName = TextStyleKMM(R.style.TextStyleOnrewindMultiangleEventName)
    override val onrewindMultiangleEventTitle = TextStyleKMM(R.style.TextStyleOnrewindMultiangleEventTitle)
    override val onrewindMultiangleTitle = TextStyleKMM(R.style.TextStyleOnrewindMultiangleTitle)
    /**
     * Initializers run in declaration order during construction, but none reads another, so
     * reordering lines changes nothing at runtime.
     */
    override val onrewindPlayerPopupTitle = TextStyleKMM(R.style.TextStyleOnrewindPlayerPopupTitle)
    override val onrewindSettingsItemSelectedValue = TextStyleKMM(R.style.TextStyleOnrewindSettingsItemSelectedValue)
    override val onrewindSettingsItemTitle = TextStyleKMM(R.style.TextStyleOnrewindSettingsItemTitle)
    override val onrewindSettingsItemTutorialTitle = TextStyleKMM(R.style.TextStyleOnrewindSettingsItemTutorialTitle)
    override val onrewindSettingsSecondaryItemTitleSelected = TextStyleKMM(R.style.TextStyleOnrewindSettingsSecondaryItemTitleSelected)
    override val onrewindSettingsSecondaryItemTitleUnselected = TextStyleKMM(R.style.TextStyleOnrewindSettingsSecondaryItemTitleUnselected)
    /**
     * The possession value and its Percent counterpart are separate entries, so each can be
     * restyled on its own.
     */
    override val onrewindStatsFootballGamestatsItemPossessionValue = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballGamestatsItemPossessionValue)
    override val onrewindStatsFootballGamestatsItemPossessionValuePercent = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballGamestatsItemPossessionValuePercent)
    override val onrewindStatsFootballGamestatsItemTitle = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballGamestatsItemTitle)
    /**
     * Title and value dividers are styles in their own right, so a divider's look is changed
     * through these entries rather than through the title or value style.
     */
    override val onrewindStatsFootballGamestatsItemTitleDivider = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballGamestatsItemTitleDivider)
    override val onrewindStatsFootballGamestatsItemValue = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballGamestatsItemValue)
    override val onrewindStatsFootballGamestatsItemValueDivider = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballGamestatsItemValueDivider)
    override val onrewindStatsFootballGamestatsItemValueRedCardsTitle = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballGamestatsItemValueRedCardsTitle)
    override val onrewindStatsFootballGamestatsItemValueRedCardsValue = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballGamestatsItemValueRedCardsValue)
    override val onrewindStatsFootballGamestatsItemValueYellowCardsTitle = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballGamestatsItemValueYellowCardsTitle)
    override val onrewindStatsFootballGamestatsItemValueYellowCardsValue = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballGamestatsItemValueYellowCardsValue)
    /**
     * ScoreDash is kept apart from Score in both the gamestats and latestresults groups, and each
     * group has its own pair. Updating one group's score style therefore leaves the other group as
     * it was.
     */
    override val onrewindStatsFootballGamestatsScore = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballGamestatsScore)
    override val onrewindStatsFootballGamestatsScoreDash = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballGamestatsScoreDash)
    override val onrewindStatsFootballGamestatsTeamName = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballGamestatsTeamName)
    override val onrewindStatsFootballLatestresultsDate = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballLatestresultsDate)
    override val onrewindStatsFootballLatestresultsScore = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballLatestresultsScore)
    override val onrewindStatsFootballLatestresultsScoreDash = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballLatestresultsScoreDash)
    override val onrewindStatsFootballLatestresultsTeamName = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballLatestresultsTeamName)
    /**
     * Lineups has FieldPlayerItem styles alongside plain PlayerItem styles. The two families share
     * the Extra and Shirt suffixes but point to distinct resources, so edits to one do not carry
     * over to the other.
     */
    override val onrewindStatsFootballLineupsFieldPlayerItemExtra = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballLineupsFieldPlayerItemExtra)
    override val onrewindStatsFootballLineupsFieldPlayerItemShirt = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballLineupsFieldPlayerItemShirt)
    override val onrewindStatsFootballLineupsInfoTitle = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballLineupsInfoTitle)
    override val onrewindStatsFootballLineupsInfoValue = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballLineupsInfoValue)
    override val onrewindStatsFootballLineupsPlayerItemExtra = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballLineupsPlayerItemExtra)
    override val onrewindStatsFootballLineupsPlayerItemName = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballLineupsPlayerItemName)
    override val onrewindStatsFootballLineupsPlayerItemShirt = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballLineupsPlayerItemShirt)
    /**
     * Knockout standings entries form two parallel triples, Agg and Leg, each with Winner,
     * LoserSelected and LoserUnselected. Only the loser side has a selected/unselected split in
     * this set.
     */
    override val onrewindStatsFootballStandingsItemKnockoutAggLoserSelected = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballStandingsItemKnockoutAggLoserSelected)
    override val onrewindStatsFootballStandingsItemKnockoutAggLoserUnselected = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballStandingsItemKnockoutAggLoserUnselected)
    override val onrewindStatsFootballStandingsItemKnockoutAggWinner = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballStandingsItemKnockoutAggWinner)
    /**
     * The initializer sits on the next line only because of its length; the property behaves
     * exactly like the single-line ones.
     */
    override val onrewindStatsFootballStandingsItemKnockoutLegLoserSelected =
        TextStyleKMM(R.style.TextStyleOnrewindStatsFootballStandingsItemKnockoutLegLoserSelected)
    override val onrewindStatsFootballStandingsItemKnockoutLegLoserUnselected =
        TextStyleKMM(R.style.TextStyleOnrewindStatsFootballStandingsItemKnockoutLegLoserUnselected)
    override val onrewindStatsFootballStandingsItemKnockoutLegWinner = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballStandingsItemKnockoutLegWinner)
    /**
     * Rank has a single style with no selected variant, unlike the team name and value entries
     * that follow it.
     */
    override val onrewindStatsFootballStandingsItemRank = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballStandingsItemRank)
    override val onrewindStatsFootballStandingsItemTeamNameSelected = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballStandingsItemTeamNameSelected)
    override val onrewindStatsFootballStandingsItemTeamNameUnselected = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballStandingsItemTeamNameUnselected)
    override val onrewindStatsFootballStandingsItemValuePointsSelected = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballStandingsItemValuePointsSelected)
    override val onrewindStatsFootballStandingsItemValuePointsUnselected = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballStandingsItemValuePointsUnselected)
    override val onrewindStatsFootballStandingsItemValueSelected = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballStandingsItemValueSelected)
    override val onrewindStatsFootballStandingsItemValueUnselected = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballStandingsItemValueUnselected)
    /**
     * The legend entries mirror the item styles: group legends cover Points and Value, and
     * knockout legends cover Agg and Leg.
     */
    override val onrewindStatsFootballStandingsLegendGroupPoints = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballStandingsLegendGroupPoints)
    override val onrewindStatsFootballStandingsLegendGroupValue = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballStandingsLegendGroupValue)
    override val onrewindStatsFootballStandingsLegendKnockoutAgg = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballStandingsLegendKnockoutAgg)
    override val onrewindStatsFootballStandingsLegendKnockoutLeg = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballStandingsLegendKnockoutLeg)
    override val onrewindStatsFootballStandingsRoundName = TextStyleKMM(R.style.TextStyleOnrewindStatsFootballStandingsRoundName)
    /**
     * NoData sits outside the football groups as a general stats entry.
     */
    override val onrewindStatsNoData = TextStyleKMM(R.style.TextStyleOnrewindStatsNoData)
    /**
     * Tab styles split into primary and Secondary text, each with Selected and Unselected, which
     * gives four entries for tab labels.
     */
    override val onrewindStatsTabSecondaryTextSelected = TextStyleKMM(R.style.TextStyleOnrewindStatsTabSecondaryTextSelected)
    override val onrewindStatsTabSecondaryTextUnselected = TextStyleKMM(R.style.TextStyleOnrewindStatsTabSecondaryTextUnselected)
    override val onrewindStatsTabTextSelected = TextStyleKMM(R.style.TextStyleOnrewindStatsTabTextSelected)
    override val onrewindStatsTabTextUnselected = TextStyleKMM(R.style.TextStyleOnrewindStatsTabTextUnselected)
    override val onrewindStatsTeamSelectorTextSelected = TextStyleKMM(R.style.TextStyleOnrewindStatsTeamSelectorTextSelected)
    override val onrewindStatsTeamSelectorTextUnselected = TextStyleKMM(R.style.TextStyleOnrewindStatsTeamSelectorTextUnselected)
    /**
     * Tutorial entries close the list. Any style newly added to the interface must also be
     * overridden in this class before the class compiles.
     */
    override val onrewindTutorialButtonTitle = TextStyleKMM(R.style.TextStyleOnrewindTutorialButtonTitle)
    override val onrewindTutorialHint = TextStyleKMM(R.style.TextStyleOnrewindTutorialHint)
    override val onrewindTutorialSkip = TextStyleKMM(R.style.TextStyleOnrewindTutorialSkip)
    override val onrewindTutorialTitle = TextStyleKMM(R.style.TextStyleOnrewindTutorialTitle)
}
