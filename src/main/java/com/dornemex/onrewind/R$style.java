/*
 * Maps each style name to a fixed integer identifier, so other code can name a style by field
 * instead of by raw number. Each field is public static final with a literal value, so Java treats
 * it as a compile-time constant and copies the number into any class that reads it; a value
 * changed here only reaches callers once they are recompiled. Values are distinct and rise in
 * declaration order, and names run alphabetically with uppercase sorting before lowercase.
 */
package com.dornemex.onrewind;

/**
 * Being abstract with no instance members, the class cannot be created with new and acts only as a
 * holder of constants; a subclass would add nothing beyond the inherited fields.
 */
public abstract class R$style {
    /**
     * The three Base_OnRewind values are consecutive, 2132017172 to 2132017174, but the next field
     * jumps to 2132017439, so adding one to a field only lands on another field inside such a run.
     */
    public static final int Base_OnRewind_Stats_Tabs = 2132017172;
    public static final int Base_OnRewind_Stats_Tabs_Secondary = 2132017173;
    public static final int Base_OnRewind_Widget_ToggleButton = 2132017174;
    public static final int Base_Widget_TimeWheel = 2132017439;
    /**
     * The tab and toggle-button names also exist with a Base_ prefix but carry different values,
     * 2132017482 here against 2132017172, so a prefixed field and its unprefixed twin are separate
     * identifiers and cannot stand in for each other.
     */
    public static final int OnRewind_Stats_Tabs = 2132017482;
    public static final int OnRewind_Stats_Tabs_Secondary = 2132017483;
    public static final int OnRewind_Widget_Button = 2132017484;
    public static final int OnRewind_Widget_Button_Error = 2132017485;
    public static final int OnRewind_Widget_ToggleButton = 2132017486;
    /**
     * Lowercase "Onrewind" sorts after every "OnRewind" name because uppercase letters compare
     * lower, which places these two after OnRewind_Widget_ToggleButton at 2132017487 and
     * 2132017488.
     */
    public static final int Onrewind_PageIndicator = 2132017487;
    public static final int Onrewind_Player_Theme = 2132017488;
    /**
     * The TextStyle fields form one unbroken run from 2132017849 to 2132017937, 89 values for 89
     * fields, so a name inserted mid-run without shifting the later values would repeat a
     * neighbour's number.
     */
    public static final int TextStyleOnrewindControllerSeekbarProgress = 2132017849;
    public static final int TextStyleOnrewindControllerSeekbarProgressLive = 2132017850;
    public static final int TextStyleOnrewindControllerTimewheelCutoff = 2132017851;
    public static final int TextStyleOnrewindControllerTimewheelInfoAreaTeam = 2132017852;
    public static final int TextStyleOnrewindControllerTimewheelLivebarText = 2132017853;
    public static final int TextStyleOnrewindControllerTimewheelMarkerFilterText = 2132017854;
    public static final int TextStyleOnrewindControllerTimewheelPeriodSelectorText = 2132017855;
    public static final int TextStyleOnrewindControllerTimewheelProgress = 2132017856;
    public static final int TextStyleOnrewindErrorButtonCloseText = 2132017857;
    public static final int TextStyleOnrewindErrorButtonRetryText = 2132017858;
    public static final int TextStyleOnrewindErrorText = 2132017859;
    /**
     * Selected and Unselected variants sit on adjacent values, here 2132017860 and 2132017861, so
     * code that switches on selection picks between two named fields.
     */
    public static final int TextStyleOnrewindFilterItemTitleSelected = 2132017860;
    public static final int TextStyleOnrewindFilterItemTitleUnselected = 2132017861;
    public static final int TextStyleOnrewindMarkerFilterConfirm = 2132017862;
    public static final int TextStyleOnrewindMatchcastCameraName = 2132017863;
    public static final int TextStyleOnrewindMatchcastMainViewSelected = 2132017864;
    public static final int TextStyleOnrewindMatchcastMainViewUnselected = 2132017865;
    public static final int TextStyleOnrewindMatchcastStreamName = 2132017866;
    public static final int TextStyleOnrewindMatchcastTitle = 2132017867;
    public static final int TextStyleOnrewindMultiangleClipButtonTitle = 2132017868;
    public static final int TextStyleOnrewindMultiangleClipCameraTitle = 2132017869;
    public static final int TextStyleOnrewindMultiangleClipEventTitle = 2132017870;
    public static final int TextStyleOnrewindMultiangleClipItemTitle = 2132017871;
    public static final int TextStyleOnrewindMultiangleClipTitle = 2132017872;
    public static final int TextStyleOnrewindMultiangleEventClipsCount = 2132017873;
    public static final int TextStyleOnrewindMultiangleEventClipsTitle = 2132017874;
    public static final int TextStyleOnrewindMultiangleEventMinute = 2132017875;
    public static final int TextStyleOnrewindMultiangleEventName = 2132017876;
    public static final int TextStyleOnrewindMultiangleEventTitle = 2132017877;
    public static final int TextStyleOnrewindMultiangleTitle = 2132017878;
    public static final int TextStyleOnrewindPlayerPopupTitle = 2132017879;
    public static final int TextStyleOnrewindSettingsItemSelectedValue = 2132017880;
    public static final int TextStyleOnrewindSettingsItemTitle = 2132017881;
    public static final int TextStyleOnrewindSettingsItemTutorialTitle = 2132017882;
    public static final int TextStyleOnrewindSettingsSecondaryItemTitleSelected = 2132017883;
    public static final int TextStyleOnrewindSettingsSecondaryItemTitleUnselected = 2132017884;
    public static final int TextStyleOnrewindStatsFootballGamestatsItemPossessionValue = 2132017885;
    public static final int TextStyleOnrewindStatsFootballGamestatsItemPossessionValuePercent = 2132017886;
    public static final int TextStyleOnrewindStatsFootballGamestatsItemTitle = 2132017887;
    public static final int TextStyleOnrewindStatsFootballGamestatsItemTitleDivider = 2132017888;
    public static final int TextStyleOnrewindStatsFootballGamestatsItemValue = 2132017889;
    public static final int TextStyleOnrewindStatsFootballGamestatsItemValueDivider = 2132017890;
    /**
     * Red card title and value come before the yellow pair purely by alphabetical order,
     * 2132017891 and 2132017892 against 2132017893 and 2132017894.
     */
    public static final int TextStyleOnrewindStatsFootballGamestatsItemValueRedCardsTitle = 2132017891;
    public static final int TextStyleOnrewindStatsFootballGamestatsItemValueRedCardsValue = 2132017892;
    public static final int TextStyleOnrewindStatsFootballGamestatsItemValueYellowCardsTitle = 2132017893;
    public static final int TextStyleOnrewindStatsFootballGamestatsItemValueYellowCardsValue = 2132017894;
    public static final int TextStyleOnrewindStatsFootballGamestatsScore = 2132017895;
    public static final int TextStyleOnrewindStatsFootballGamestatsScoreDash = 2132017896;
    public static final int TextStyleOnrewindStatsFootballGamestatsTeamName = 2132017897;
    public static final int TextStyleOnrewindStatsFootballLatestresultsDate = 2132017898;
    public static final int TextStyleOnrewindStatsFootballLatestresultsScore = 2132017899;
    public static final int TextStyleOnrewindStatsFootballLatestresultsScoreDash = 2132017900;
    public static final int TextStyleOnrewindStatsFootballLatestresultsTeamName = 2132017901;
    public static final int TextStyleOnrewindStatsFootballLineupsFieldPlayerItemExtra = 2132017902;
    public static final int TextStyleOnrewindStatsFootballLineupsFieldPlayerItemShirt = 2132017903;
    public static final int TextStyleOnrewindStatsFootballLineupsInfoTitle = 2132017904;
    public static final int TextStyleOnrewindStatsFootballLineupsInfoValue = 2132017905;
    public static final int TextStyleOnrewindStatsFootballLineupsPlayerItemExtra = 2132017906;
    public static final int TextStyleOnrewindStatsFootballLineupsPlayerItemName = 2132017907;
    public static final int TextStyleOnrewindStatsFootballLineupsPlayerItemShirt = 2132017908;
    /**
     * Knockout fields come as Agg and Leg groups, each with LoserSelected, LoserUnselected and
     * Winner; only the loser styles have a selection variant, so among these six values
     * (2132017909 to 2132017914) selection changes only loser styling.
     */
    public static final int TextStyleOnrewindStatsFootballStandingsItemKnockoutAggLoserSelected = 2132017909;
    public static final int TextStyleOnrewindStatsFootballStandingsItemKnockoutAggLoserUnselected = 2132017910;
    public static final int TextStyleOnrewindStatsFootballStandingsItemKnockoutAggWinner = 2132017911;
    public static final int TextStyleOnrewindStatsFootballStandingsItemKnockoutLegLoserSelected = 2132017912;
    public static final int TextStyleOnrewindStatsFootballStandingsItemKnockoutLegLoserUnselected = 2132017913;
    public static final int TextStyleOnrewindStatsFootballStandingsItemKnockoutLegWinner = 2132017914;
    public static final int TextStyleOnrewindStatsFootballStandingsItemRank = 2132017915;
    public static final int TextStyleOnrewindStatsFootballStandingsItemTeamNameSelected = 2132017916;
    public static final int TextStyleOnrewindStatsFootballStandingsItemTeamNameUnselected = 2132017917;
    public static final int TextStyleOnrewindStatsFootballStandingsItemValuePointsSelected = 2132017918;
    public static final int TextStyleOnrewindStatsFootballStandingsItemValuePointsUnselected = 2132017919;
    public static final int TextStyleOnrewindStatsFootballStandingsItemValueSelected = 2132017920;
    public static final int TextStyleOnrewindStatsFootballStandingsItemValueUnselected = 2132017921;
    public static final int TextStyleOnrewindStatsFootballStandingsLegendGroupPoints = 2132017922;
    public static final int TextStyleOnrewindStatsFootballStandingsLegendGroupValue = 2132017923;
    public static final int TextStyleOnrewindStatsFootballStandingsLegendKnockoutAgg = 2132017924;
    public static final int TextStyleOnrewindStatsFootballStandingsLegendKnockoutLeg = 2132017925;
    public static final int TextStyleOnrewindStatsFootballStandingsRoundName = 2132017926;
    /**
     * StatsNoData follows the last Football field in alphabetical order, taking 2132017927 between
     * the standings round name and the tab text styles.
     */
    public static final int TextStyleOnrewindStatsNoData = 2132017927;
    public static final int TextStyleOnrewindStatsTabSecondaryTextSelected = 2132017928;
    public static final int TextStyleOnrewindStatsTabSecondaryTextUnselected = 2132017929;
    public static final int TextStyleOnrewindStatsTabTextSelected = 2132017930;
    public static final int TextStyleOnrewindStatsTabTextUnselected = 2132017931;
    public static final int TextStyleOnrewindStatsTeamSelectorTextSelected = 2132017932;
    public static final int TextStyleOnrewindStatsTeamSelectorTextUnselected = 2132017933;
    public static final int TextStyleOnrewindTutorialButtonTitle = 2132017934;
    public static final int TextStyleOnrewindTutorialHint = 2132017935;
    public static final int TextStyleOnrewindTutorialSkip = 2132017936;
    public static final int TextStyleOnrewindTutorialTitle = 2132017937;
    /**
     * The Widget_ fields restart far above the TextStyle run and are split again: ArcView at
     * 2132018233 to 2132018235, ControlView at 2132018238 to 2132018240, TimeWheel at 2132018542
     * and 2132018543, leaving two unassigned values and then 301 before TimeWheel.
     */
    public static final int Widget_ArcView = 2132018233;
    public static final int Widget_ArcView_Like = 2132018234;
    public static final int Widget_ArcView_Share = 2132018235;
    public static final int Widget_ControlView = 2132018238;
    public static final int Widget_ControlView_Filter = 2132018239;
    public static final int Widget_ControlView_Period = 2132018240;
    /**
     * Widget_TimeWheel shares its suffix with Base_Widget_TimeWheel yet sits 1103 values above it
     * (2132018542 against 2132017439), and Widget_TimeWheel_Default follows as the highest
     * constant in the class.
     */
    public static final int Widget_TimeWheel = 2132018542;
    public static final int Widget_TimeWheel_Default = 2132018543;
}
