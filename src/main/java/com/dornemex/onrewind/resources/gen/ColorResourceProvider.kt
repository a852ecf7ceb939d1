/*
 * Declares a read-only contract through which OnRewind code obtains its colors as ColorKMM values,
 * one abstract property per named color and no other members. A caller reads a property and gets
 * whatever the implementing object returns. The interface fixes neither storage nor caching, so a
 * getter may return a stored value or build one on each access. A concrete implementer must
 * override every property with a non-null ColorKMM. Adding, renaming or removing a member here
 * therefore forces matching changes in every implementation and in every caller that reads it.
 */
package com.dornemex.onrewind.resources.gen

import com.dornemex.resources.entity.ColorKMM

/**
 * Provides the OnRewind color resources.
 */
interface ColorResourceProvider {
    /**
     * The type is non-nullable, like every member here, so an implementation cannot signal a
     * missing color with null and must supply a real value for each property.
     */
    val onrewindAccentColor: ColorKMM

    val onrewindControllerOverlayColor: ColorKMM

    /**
     * The three SeekbarContainerBkgGradientColor members are indexed 0 to 2, with no list or count
     * alongside them, so code that builds this gradient must read each one by name. Adding a
     * fourth stop means a new member here and in every implementer.
     */
    val onrewindControllerSeekbarContainerBkgGradientColor0: ColorKMM

    val onrewindControllerSeekbarContainerBkgGradientColor1: ColorKMM

    val onrewindControllerSeekbarContainerBkgGradientColor2: ColorKMM

    /**
     * Seekbar progress colors come as four separate members (plain, Bkg, Front, Live). The
     * interface sets no relation between them, so an implementation may return equal values for
     * several of them.
     */
    val onrewindControllerSeekbarProgress: ColorKMM

    val onrewindControllerSeekbarProgressBkg: ColorKMM

    val onrewindControllerSeekbarProgressFront: ColorKMM

    val onrewindControllerSeekbarProgressLive: ColorKMM

    /**
     * Timewheel members run from here through onrewindControllerTimewheelZebraOverlay. They are
     * independent properties: nothing but their names ties ProgressArrowTopBkg to
     * ProgressArrowBotBkg, or LiveBarBkg to LivebarText.
     */
    val onrewindControllerTimewheelBkg: ColorKMM

    val onrewindControllerTimewheelButtonBkg: ColorKMM

    val onrewindControllerTimewheelCutoff: ColorKMM

    val onrewindControllerTimewheelInfoAreaBkg: ColorKMM

    val onrewindControllerTimewheelInfoAreaTeam: ColorKMM

    val onrewindControllerTimewheelLiveBarBkg: ColorKMM

    val onrewindControllerTimewheelLivebarText: ColorKMM

    val onrewindControllerTimewheelMarkerFilterText: ColorKMM

    val onrewindControllerTimewheelPeriodDivider: ColorKMM

    val onrewindControllerTimewheelPeriodSelectorText: ColorKMM

    val onrewindControllerTimewheelProgress: ColorKMM

    val onrewindControllerTimewheelProgressArrowBotBkg: ColorKMM

    val onrewindControllerTimewheelProgressArrowTopBkg: ColorKMM

    val onrewindControllerTimewheelProgressShadow: ColorKMM

    val onrewindControllerTimewheelStartBarBkg: ColorKMM

    val onrewindControllerTimewheelZebraOverlay: ColorKMM

    /**
     * The close and retry buttons each get a separate background and text member. Each is read on
     * its own, so changing one leaves its partner untouched.
     */
    val onrewindErrorButtonCloseBkg: ColorKMM

    val onrewindErrorButtonCloseText: ColorKMM

    val onrewindErrorButtonRetryBkg: ColorKMM

    val onrewindErrorButtonRetryText: ColorKMM

    val onrewindErrorText: ColorKMM

    /**
     * Filter items split state into Selected and Unselected members for background, border and
     * title, six in all. No member takes a state parameter, so choosing between a pair happens in
     * the caller, and any new state would need new members here.
     */
    val onrewindFilterItemBkgSelected: ColorKMM

    val onrewindFilterItemBkgSelectedBorder: ColorKMM

    val onrewindFilterItemBkgUnselected: ColorKMM

    val onrewindFilterItemBkgUnselectedBorder: ColorKMM

    val onrewindFilterItemTitleSelected: ColorKMM

    val onrewindFilterItemTitleUnselected: ColorKMM

    val onrewindMarkerFilterConfirm: ColorKMM

    val onrewindMarkerFilterConfirmBkg: ColorKMM

    val onrewindMarkerFilterConfirmBkgBorder: ColorKMM

    val onrewindMarkerFilterTeamDivider: ColorKMM

    /**
     * Matchcast camera colors repeat the Selected/Unselected split for background, border and
     * icon. onrewindMatchcastCameraIconSelected and onrewindMatchcastCameraIconUnselected also
     * exist in ImageResourceProvider with type ImageKMM. Kotlin rejects a class that inherits
     * same-named properties of different types, so one class cannot implement both interfaces.
     */
    val onrewindMatchcastCameraBkgSelected: ColorKMM

    val onrewindMatchcastCameraBkgSelectedBorder: ColorKMM

    val onrewindMatchcastCameraBkgUnselected: ColorKMM

    val onrewindMatchcastCameraBkgUnselectedBorder: ColorKMM

    val onrewindMatchcastCameraIconSelected: ColorKMM

    val onrewindMatchcastCameraIconUnselected: ColorKMM

    val onrewindMatchcastCameraName: ColorKMM

    /**
     * The bottom gradient has three indexed stops, 0 to 2, while the start gradient that follows
     * has two, 0 and 1. Code that draws either gradient must match the count declared here.
     */
    val onrewindMatchcastContentBottomGradientGradientColor0: ColorKMM

    val onrewindMatchcastContentBottomGradientGradientColor1: ColorKMM

    val onrewindMatchcastContentBottomGradientGradientColor2: ColorKMM

    val onrewindMatchcastContentStartGradientGradientColor0: ColorKMM

    val onrewindMatchcastContentStartGradientGradientColor1: ColorKMM

    val onrewindMatchcastIconArrowNextDisabledBorder: ColorKMM

    val onrewindMatchcastIconArrowNextEnabledBorder: ColorKMM

    /**
     * These indicator colors are separate from onrewindPagerIndicatorSelected and
     * onrewindPagerIndicatorUnselected further down, and the two pairs may hold different values.
     */
    val onrewindMatchcastIndicatorSelectedColor: ColorKMM

    val onrewindMatchcastIndicatorUnselectedColor: ColorKMM

    val onrewindMatchcastMainViewBkgSelected: ColorKMM

    val onrewindMatchcastMainViewBkgSelectedBorder: ColorKMM

    val onrewindMatchcastMainViewBkgUnselected: ColorKMM

    val onrewindMatchcastMainViewBkgUnselectedBorder: ColorKMM

    val onrewindMatchcastMainViewSelected: ColorKMM

    val onrewindMatchcastMainViewUnselected: ColorKMM

    val onrewindMatchcastSelectedStreamBorder: ColorKMM

    val onrewindMatchcastStreamName: ColorKMM

    val onrewindMatchcastTitle: ColorKMM

    /**
     * Multiangle members cover clip and event text, borders and buttons. The images with matching
     * prefixes are declared in ImageResourceProvider.
     */
    val onrewindMultiangleClipButtonBg: ColorKMM

    val onrewindMultiangleClipButtonTitle: ColorKMM

    val onrewindMultiangleClipCameraTitle: ColorKMM

    val onrewindMultiangleClipEventTitle: ColorKMM

    val onrewindMultiangleClipItemSelectedBorder: ColorKMM

    val onrewindMultiangleClipItemTitle: ColorKMM

    val onrewindMultiangleClipTitle: ColorKMM

    val onrewindMultiangleEventClipsCount: ColorKMM

    val onrewindMultiangleEventClipsTitle: ColorKMM

    val onrewindMultiangleEventMinute: ColorKMM

    val onrewindMultiangleEventName: ColorKMM

    val onrewindMultiangleEventTitle: ColorKMM

    val onrewindMultiangleTitle: ColorKMM

    val onrewindPagerIndicatorSelected: ColorKMM

    val onrewindPagerIndicatorUnselected: ColorKMM

    val onrewindPlayerPopupTitle: ColorKMM

    val onrewindPopupBkg: ColorKMM

    val onrewindSettingsBkg: ColorKMM

    val onrewindSettingsItemSelectedValue: ColorKMM

    val onrewindSettingsItemTitle: ColorKMM

    val onrewindSettingsItemTutorialBkg: ColorKMM

    val onrewindSettingsItemTutorialBkgBorder: ColorKMM

    val onrewindSettingsItemTutorialTitle: ColorKMM

    val onrewindSettingsSecondaryItemTitleSelected: ColorKMM

    val onrewindSettingsSecondaryItemTitleUnselected: ColorKMM

    val onrewindStatsBackground: ColorKMM

    /**
     * The stats bottom fade uses two indexed stops, 0 and 1.
     */
    val onrewindStatsBottomFadeOverlayGradientColor0: ColorKMM

    val onrewindStatsBottomFadeOverlayGradientColor1: ColorKMM

    val onrewindStatsFootballGamestatsItemPossessionValue: ColorKMM

    val onrewindStatsFootballGamestatsItemPossessionValuePercent: ColorKMM

    val onrewindStatsFootballGamestatsItemTitle: ColorKMM

    val onrewindStatsFootballGamestatsItemTitleDivider: ColorKMM

    val onrewindStatsFootballGamestatsItemValue: ColorKMM

    val onrewindStatsFootballGamestatsItemValueDivider: ColorKMM

    /**
     * Card colors are split into title and value members for red and yellow cards, four in all.
     */
    val onrewindStatsFootballGamestatsItemValueRedCardsTitle: ColorKMM

    val onrewindStatsFootballGamestatsItemValueRedCardsValue: ColorKMM

    val onrewindStatsFootballGamestatsItemValueYellowCardsTitle: ColorKMM

    val onrewindStatsFootballGamestatsItemValueYellowCardsValue: ColorKMM

    val onrewindStatsFootballGamestatsScore: ColorKMM

    val onrewindStatsFootballGamestatsScoreDash: ColorKMM

    val onrewindStatsFootballGamestatsSeparator: ColorKMM

    val onrewindStatsFootballGamestatsTeamName: ColorKMM

    /**
     * Team placeholder colors appear under gamestats, latestresults, lineups info and standings
     * item, alongside the general onrewindStatsTeamPlaceholderColor. The first four names recur in
     * ImageResourceProvider as ImageKMM members.
     */
    val onrewindStatsFootballGamestatsTeamPlaceholder: ColorKMM

    val onrewindStatsFootballLatestresultsDate: ColorKMM

    val onrewindStatsFootballLatestresultsScore: ColorKMM

    val onrewindStatsFootballLatestresultsScoreDash: ColorKMM

    val onrewindStatsFootballLatestresultsSeparator: ColorKMM

    val onrewindStatsFootballLatestresultsTeamName: ColorKMM

    val onrewindStatsFootballLatestresultsTeamPlaceholder: ColorKMM

    val onrewindStatsFootballLineupsFieldPlayerItemBkg: ColorKMM

    val onrewindStatsFootballLineupsFieldPlayerItemExtra: ColorKMM

    val onrewindStatsFootballLineupsFieldPlayerItemShirt: ColorKMM

    /**
     * RedCard, SubsIn, SubsOut and YellowCard share their full names with ImageKMM members in
     * ImageResourceProvider, which adds to the name clashes between the two interfaces.
     */
    val onrewindStatsFootballLineupsIconRedCard: ColorKMM

    val onrewindStatsFootballLineupsIconSubsIn: ColorKMM

    val onrewindStatsFootballLineupsIconSubsOut: ColorKMM

    val onrewindStatsFootballLineupsIconYellowCard: ColorKMM

    val onrewindStatsFootballLineupsInfoTeamPlaceholder: ColorKMM

    val onrewindStatsFootballLineupsInfoTitle: ColorKMM

    val onrewindStatsFootballLineupsInfoValue: ColorKMM

    val onrewindStatsFootballLineupsPlayerItemExtra: ColorKMM

    val onrewindStatsFootballLineupsPlayerItemName: ColorKMM

    val onrewindStatsFootballLineupsPlayerItemShirt: ColorKMM

    /**
     * Knockout rows give the winner one member with no selection variant, and the loser a Selected
     * and Unselected pair, for both Agg and Leg.
     */
    val onrewindStatsFootballStandingsItemKnockoutAggLoserSelected: ColorKMM

    val onrewindStatsFootballStandingsItemKnockoutAggLoserUnselected: ColorKMM

    val onrewindStatsFootballStandingsItemKnockoutAggWinner: ColorKMM

    val onrewindStatsFootballStandingsItemKnockoutLegLoserSelected: ColorKMM

    val onrewindStatsFootballStandingsItemKnockoutLegLoserUnselected: ColorKMM

    val onrewindStatsFootballStandingsItemKnockoutLegWinner: ColorKMM

    val onrewindStatsFootballStandingsItemRank: ColorKMM

    val onrewindStatsFootballStandingsItemTeamNameSelected: ColorKMM

    val onrewindStatsFootballStandingsItemTeamNameUnselected: ColorKMM

    val onrewindStatsFootballStandingsItemTeamPlaceholder: ColorKMM

    val onrewindStatsFootballStandingsItemValuePointsSelected: ColorKMM

    val onrewindStatsFootballStandingsItemValuePointsUnselected: ColorKMM

    val onrewindStatsFootballStandingsItemValueSelected: ColorKMM

    val onrewindStatsFootballStandingsItemValueUnselected: ColorKMM

    /**
     * Legend colors come one per value kind and have no selection state.
     */
    val onrewindStatsFootballStandingsLegendGroupPoints: ColorKMM

    val onrewindStatsFootballStandingsLegendGroupValue: ColorKMM

    val onrewindStatsFootballStandingsLegendKnockoutAgg: ColorKMM

    val onrewindStatsFootballStandingsLegendKnockoutLeg: ColorKMM

    val onrewindStatsFootballStandingsRoundName: ColorKMM

    val onrewindStatsNoData: ColorKMM

    /**
     * Tab text and team selector members again split Selected and Unselected.
     * onrewindStatsTabSelectedUnderline has no unselected counterpart.
     */
    val onrewindStatsTabSecondaryTextSelected: ColorKMM

    val onrewindStatsTabSecondaryTextUnselected: ColorKMM

    val onrewindStatsTabSelectedUnderline: ColorKMM

    val onrewindStatsTabTextSelected: ColorKMM

    val onrewindStatsTabTextUnselected: ColorKMM

    val onrewindStatsTabbarDivider: ColorKMM

    val onrewindStatsTeamPlaceholderColor: ColorKMM

    val onrewindStatsTeamSelectorBkgSelected: ColorKMM

    val onrewindStatsTeamSelectorBkgUnselected: ColorKMM

    val onrewindStatsTeamSelectorTextSelected: ColorKMM

    val onrewindStatsTeamSelectorTextUnselected: ColorKMM

    /**
     * As with every member above, an implementation must return a ColorKMM for each tutorial
     * color, even one that a given screen never reads.
     */
    val onrewindTutorialBkg: ColorKMM

    val onrewindTutorialButtonBkg: ColorKMM

    val onrewindTutorialButtonTitle: ColorKMM

    val onrewindTutorialHint: ColorKMM

    val onrewindTutorialSkip: ColorKMM

    val onrewindTutorialTitle: ColorKMM
}
