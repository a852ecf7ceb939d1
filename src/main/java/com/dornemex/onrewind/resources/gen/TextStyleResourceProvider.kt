/*
 * Declares the text styles, as read-only TextStyleKMM properties, that an implementation must
 * provide for the controller, error, filter, matchcast, multiangle, settings, stats and tutorial
 * groups named in its members. Unlike StringResourceProvider it has no functions or extensions, so
 * no style depends on an argument. Many entries come in pairs ending in Selected and Unselected,
 * so such an element has its two styles supplied side by side. Entries are sorted by name.
 */
package com.dornemex.onrewind.resources.gen

import com.dornemex.resources.entity.TextStyleKMM

/**
 * Every member is abstract, so each implementation must supply all of them. Several names, such as
 * onrewindMatchcastTitle, onrewindMultiangleTitle, onrewindStatsNoData and onrewindTutorialSkip,
 * also exist in StringResourceProvider with type StringKMM. One class implementing both interfaces
 * would therefore face conflicting property types for those names.
 */
interface TextStyleResourceProvider {
    val onrewindControllerSeekbarProgress: TextStyleKMM

    val onrewindControllerSeekbarProgressLive: TextStyleKMM

    val onrewindControllerTimewheelCutoff: TextStyleKMM

    val onrewindControllerTimewheelInfoAreaTeam: TextStyleKMM

    val onrewindControllerTimewheelLivebarText: TextStyleKMM

    val onrewindControllerTimewheelMarkerFilterText: TextStyleKMM

    val onrewindControllerTimewheelPeriodSelectorText: TextStyleKMM

    val onrewindControllerTimewheelProgress: TextStyleKMM

    val onrewindErrorButtonCloseText: TextStyleKMM

    val onrewindErrorButtonRetryText: TextStyleKMM

    val onrewindErrorText: TextStyleKMM

    val onrewindFilterItemTitleSelected: TextStyleKMM

    val onrewindFilterItemTitleUnselected: TextStyleKMM

    val onrewindMarkerFilterConfirm: TextStyleKMM

    val onrewindMatchcastCameraName: TextStyleKMM

    /**
     * MainViewSelected and MainViewUnselected must both be provided, even if they are identical,
     * because the interface has no fallback from one to the other.
     */
    val onrewindMatchcastMainViewSelected: TextStyleKMM

    val onrewindMatchcastMainViewUnselected: TextStyleKMM

    val onrewindMatchcastStreamName: TextStyleKMM

    val onrewindMatchcastTitle: TextStyleKMM

    val onrewindMultiangleClipButtonTitle: TextStyleKMM

    val onrewindMultiangleClipCameraTitle: TextStyleKMM

    val onrewindMultiangleClipEventTitle: TextStyleKMM

    val onrewindMultiangleClipItemTitle: TextStyleKMM

    val onrewindMultiangleClipTitle: TextStyleKMM

    val onrewindMultiangleEventClipsCount: TextStyleKMM

    val onrewindMultiangleEventClipsTitle: TextStyleKMM

    val onrewindMultiangleEventMinute: TextStyleKMM

    val onrewindMultiangleEventName: TextStyleKMM

    val onrewindMultiangleEventTitle: TextStyleKMM

    val onrewindMultiangleTitle: TextStyleKMM

    val onrewindPlayerPopupTitle: TextStyleKMM

    val onrewindSettingsItemSelectedValue: TextStyleKMM

    val onrewindSettingsItemTitle: TextStyleKMM

    val onrewindSettingsItemTutorialTitle: TextStyleKMM

    val onrewindSettingsSecondaryItemTitleSelected: TextStyleKMM

    val onrewindSettingsSecondaryItemTitleUnselected: TextStyleKMM

    /**
     * The stats Football group is the largest block, and its names run Stats, Football, section,
     * then element. A new style for an existing section belongs beside its siblings to keep the
     * sorted order.
     */
    val onrewindStatsFootballGamestatsItemPossessionValue: TextStyleKMM

    val onrewindStatsFootballGamestatsItemPossessionValuePercent: TextStyleKMM

    val onrewindStatsFootballGamestatsItemTitle: TextStyleKMM

    val onrewindStatsFootballGamestatsItemTitleDivider: TextStyleKMM

    val onrewindStatsFootballGamestatsItemValue: TextStyleKMM

    val onrewindStatsFootballGamestatsItemValueDivider: TextStyleKMM

    val onrewindStatsFootballGamestatsItemValueRedCardsTitle: TextStyleKMM

    val onrewindStatsFootballGamestatsItemValueRedCardsValue: TextStyleKMM

    val onrewindStatsFootballGamestatsItemValueYellowCardsTitle: TextStyleKMM

    val onrewindStatsFootballGamestatsItemValueYellowCardsValue: TextStyleKMM

    val onrewindStatsFootballGamestatsScore: TextStyleKMM

    val onrewindStatsFootballGamestatsScoreDash: TextStyleKMM

    val onrewindStatsFootballGamestatsTeamName: TextStyleKMM

    val onrewindStatsFootballLatestresultsDate: TextStyleKMM

    val onrewindStatsFootballLatestresultsScore: TextStyleKMM

    val onrewindStatsFootballLatestresultsScoreDash: TextStyleKMM

    val onrewindStatsFootballLatestresultsTeamName: TextStyleKMM

    val onrewindStatsFootballLineupsFieldPlayerItemExtra: TextStyleKMM

    val onrewindStatsFootballLineupsFieldPlayerItemShirt: TextStyleKMM

    val onrewindStatsFootballLineupsInfoTitle: TextStyleKMM

    val onrewindStatsFootballLineupsInfoValue: TextStyleKMM

    val onrewindStatsFootballLineupsPlayerItemExtra: TextStyleKMM

    val onrewindStatsFootballLineupsPlayerItemName: TextStyleKMM

    val onrewindStatsFootballLineupsPlayerItemShirt: TextStyleKMM

    /**
     * Knockout standings entries split into Agg and Leg variants, each with a winner style and
     * selected and unselected loser styles. The winner has no selected pair, so an implementation
     * provides three styles per variant.
     */
    val onrewindStatsFootballStandingsItemKnockoutAggLoserSelected: TextStyleKMM

    val onrewindStatsFootballStandingsItemKnockoutAggLoserUnselected: TextStyleKMM

    val onrewindStatsFootballStandingsItemKnockoutAggWinner: TextStyleKMM

    val onrewindStatsFootballStandingsItemKnockoutLegLoserSelected: TextStyleKMM

    val onrewindStatsFootballStandingsItemKnockoutLegLoserUnselected: TextStyleKMM

    val onrewindStatsFootballStandingsItemKnockoutLegWinner: TextStyleKMM

    val onrewindStatsFootballStandingsItemRank: TextStyleKMM

    val onrewindStatsFootballStandingsItemTeamNameSelected: TextStyleKMM

    val onrewindStatsFootballStandingsItemTeamNameUnselected: TextStyleKMM

    val onrewindStatsFootballStandingsItemValuePointsSelected: TextStyleKMM

    val onrewindStatsFootballStandingsItemValuePointsUnselected: TextStyleKMM

    val onrewindStatsFootballStandingsItemValueSelected: TextStyleKMM

    val onrewindStatsFootballStandingsItemValueUnselected: TextStyleKMM

    val onrewindStatsFootballStandingsLegendGroupPoints: TextStyleKMM

    val onrewindStatsFootballStandingsLegendGroupValue: TextStyleKMM

    val onrewindStatsFootballStandingsLegendKnockoutAgg: TextStyleKMM

    val onrewindStatsFootballStandingsLegendKnockoutLeg: TextStyleKMM

    val onrewindStatsFootballStandingsRoundName: TextStyleKMM

    val onrewindStatsNoData: TextStyleKMM

    val onrewindStatsTabSecondaryTextSelected: TextStyleKMM

    val onrewindStatsTabSecondaryTextUnselected: TextStyleKMM

    /**
     * Tab and TeamSelector styles each come as Selected and Unselected, and the primary and
     * Secondary tab levels follow the same pattern.
     */
    val onrewindStatsTabTextSelected: TextStyleKMM

    val onrewindStatsTabTextUnselected: TextStyleKMM

    val onrewindStatsTeamSelectorTextSelected: TextStyleKMM

    val onrewindStatsTeamSelectorTextUnselected: TextStyleKMM

    /**
     * Tutorial entries are the last block, so any new Tutorial style goes here in name order,
     * after onrewindStatsTeamSelectorTextUnselected.
     */
    val onrewindTutorialButtonTitle: TextStyleKMM

    val onrewindTutorialHint: TextStyleKMM

    val onrewindTutorialSkip: TextStyleKMM

    val onrewindTutorialTitle: TextStyleKMM
}
