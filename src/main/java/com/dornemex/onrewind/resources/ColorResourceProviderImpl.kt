/*
 * Maps each color declared by the generated ColorResourceProvider interface to an Android color
 * resource id from the app's R.color table, wrapping the id in a ColorKMM. Every property follows
 * one pattern: an override of an interface property whose initializer calls the ColorKMM
 * constructor with a single R.color field. All initializers run once, top to bottom, when an
 * instance is built, and each property keeps that one object for the instance's lifetime. No
 * Context, theme or Resources is touched here, so only ids are passed on and nothing is resolved
 * to an actual color value in this class.
 */
package com.dornemex.onrewind.resources

import com.dornemex.onrewind.R
import com.dornemex.onrewind.resources.gen.ColorResourceProvider
import com.dornemex.resources.entity.ColorKMM

/**
 * Has no constructor parameters and no mutable state, so any number of instances can be created,
 * each holding its own set of ColorKMM objects built from the same ids. Because every member
 * carries the override modifier, the set of properties must match the ColorResourceProvider
 * interface exactly: a property added to the interface without a matching override here stops
 * compilation, and an override with no interface counterpart is also a compile error.
 */
class ColorResourceProviderImpl : ColorResourceProvider {

    /**
     * Each property has an initializer and no custom getter, so Kotlin gives it a backing field.
     * The ColorKMM is created during construction, and every later read returns that same object.
     * For example, reading onrewindAccentColor twice on one instance yields one object both times.
     * Two separate instances hold two distinct objects that wrap the same R.color id.
     */
    override val onrewindAccentColor: ColorKMM = ColorKMM(R.color.onrewind_accent_color)

    /**
     * The R.color references are checked at compile time. If a color resource is renamed or
     * deleted in the resource XML, the matching R.color field disappears and this line fails to
     * build, rather than failing later at run time.
     */
    override val onrewindControllerOverlayColor: ColorKMM = ColorKMM(R.color.onrewind_controller_overlay_color)

    /**
     * The three seekbar container properties ending in Color0, Color1 and Color2 map to resource
     * names ending in color0, color1 and color2 in the same order. Keep the digit in the property
     * name and the digit in the resource name aligned when adding or reordering entries, because
     * nothing here checks that they match.
     */
    override val onrewindControllerSeekbarContainerBkgGradientColor0: ColorKMM = ColorKMM(R.color.onrewind_controller_seekbar_container_bkg_gradient_color0)

    override val onrewindControllerSeekbarContainerBkgGradientColor1: ColorKMM = ColorKMM(R.color.onrewind_controller_seekbar_container_bkg_gradient_color1)

    override val onrewindControllerSeekbarContainerBkgGradientColor2: ColorKMM = ColorKMM(R.color.onrewind_controller_seekbar_container_bkg_gradient_color2)

    /**
     * The seekbar properties split into Progress, ProgressBkg, ProgressFront and ProgressLive,
     * each bound to its own resource. No property here is derived from another, so changing one
     * resource leaves the others untouched.
     */
    override val onrewindControllerSeekbarProgress: ColorKMM = ColorKMM(R.color.onrewind_controller_seekbar_progress)

    override val onrewindControllerSeekbarProgressBkg: ColorKMM = ColorKMM(R.color.onrewind_controller_seekbar_progress_bkg)

    override val onrewindControllerSeekbarProgressFront: ColorKMM = ColorKMM(R.color.onrewind_controller_seekbar_progress_front)

    override val onrewindControllerSeekbarProgressLive: ColorKMM = ColorKMM(R.color.onrewind_controller_seekbar_progress_live)

    /**
     * From here to the ZebraOverlay entry, every property name starts with
     * onrewindControllerTimewheel. Each maps to a resource named with the same words in snake
     * case, for example onrewindControllerTimewheelBkg to onrewind_controller_timewheel_bkg.
     */
    override val onrewindControllerTimewheelBkg: ColorKMM = ColorKMM(R.color.onrewind_controller_timewheel_bkg)

    override val onrewindControllerTimewheelButtonBkg: ColorKMM = ColorKMM(R.color.onrewind_controller_timewheel_button_bkg)

    /**
     * The mapping is one property to one resource id, with no fallbacks. If an id does not exist
     * in the build's resources, compilation fails here instead of substituting a default.
     */
    override val onrewindControllerTimewheelCutoff: ColorKMM = ColorKMM(R.color.onrewind_controller_timewheel_cutoff)

    override val onrewindControllerTimewheelInfoAreaBkg: ColorKMM = ColorKMM(R.color.onrewind_controller_timewheel_info_area_bkg)

    override val onrewindControllerTimewheelInfoAreaTeam: ColorKMM = ColorKMM(R.color.onrewind_controller_timewheel_info_area_team)

    override val onrewindControllerTimewheelLiveBarBkg: ColorKMM = ColorKMM(R.color.onrewind_controller_timewheel_live_bar_bkg)

    /**
     * Livebar is written as one word in both this property name and its resource name, unlike
     * LiveBarBkg just above it, which maps to live_bar. Follow the resource name exactly when
     * editing, since the property name alone does not show where the underscores go.
     */
    override val onrewindControllerTimewheelLivebarText: ColorKMM = ColorKMM(R.color.onrewind_controller_timewheel_livebar_text)

    override val onrewindControllerTimewheelMarkerFilterText: ColorKMM = ColorKMM(R.color.onrewind_controller_timewheel_marker_filter_text)

    override val onrewindControllerTimewheelPeriodDivider: ColorKMM = ColorKMM(R.color.onrewind_controller_timewheel_period_divider)

    override val onrewindControllerTimewheelPeriodSelectorText: ColorKMM = ColorKMM(R.color.onrewind_controller_timewheel_period_selector_text)

    override val onrewindControllerTimewheelProgress: ColorKMM = ColorKMM(R.color.onrewind_controller_timewheel_progress)

    /**
     * The ArrowBot and ArrowTop entries are two independent resources. Neither property refers to
     * the other, so the pair can hold different values.
     */
    override val onrewindControllerTimewheelProgressArrowBotBkg: ColorKMM = ColorKMM(R.color.onrewind_controller_timewheel_progress_arrow_bot_bkg)

    override val onrewindControllerTimewheelProgressArrowTopBkg: ColorKMM = ColorKMM(R.color.onrewind_controller_timewheel_progress_arrow_top_bkg)

    override val onrewindControllerTimewheelProgressShadow: ColorKMM = ColorKMM(R.color.onrewind_controller_timewheel_progress_shadow)

    override val onrewindControllerTimewheelStartBarBkg: ColorKMM = ColorKMM(R.color.onrewind_controller_timewheel_start_bar_bkg)

    /**
     * Last of the timewheel group; initializer order follows declaration order, but no initializer
     * reads another property, so moving lines within this class does not change any value.
     */
    override val onrewindControllerTimewheelZebraOverlay: ColorKMM = ColorKMM(R.color.onrewind_controller_timewheel_zebra_overlay)

    /**
     * The error group pairs a Bkg and a Text resource for each of the Close and Retry buttons,
     * plus a standalone onrewindErrorText. Each of these five properties is bound to a different
     * resource id.
     */
    override val onrewindErrorButtonCloseBkg: ColorKMM = ColorKMM(R.color.onrewind_error_button_close_bkg)

    override val onrewindErrorButtonCloseText: ColorKMM = ColorKMM(R.color.onrewind_error_button_close_text)

    override val onrewindErrorButtonRetryBkg: ColorKMM = ColorKMM(R.color.onrewind_error_button_retry_bkg)

    override val onrewindErrorButtonRetryText: ColorKMM = ColorKMM(R.color.onrewind_error_button_retry_text)

    override val onrewindErrorText: ColorKMM = ColorKMM(R.color.onrewind_error_text)

    /**
     * The filter item properties come in Selected and Unselected variants for the Bkg, the Bkg
     * border and the title. This class only exposes both ids and never chooses between them; any
     * selection state lives outside this provider.
     */
    override val onrewindFilterItemBkgSelected: ColorKMM = ColorKMM(R.color.onrewind_filter_item_bkg_selected)

    override val onrewindFilterItemBkgSelectedBorder: ColorKMM = ColorKMM(R.color.onrewind_filter_item_bkg_selected_border)

    override val onrewindFilterItemBkgUnselected: ColorKMM = ColorKMM(R.color.onrewind_filter_item_bkg_unselected)

    override val onrewindFilterItemBkgUnselectedBorder: ColorKMM = ColorKMM(R.color.onrewind_filter_item_bkg_unselected_border)

    override val onrewindFilterItemTitleSelected: ColorKMM = ColorKMM(R.color.onrewind_filter_item_title_selected)

    override val onrewindFilterItemTitleUnselected: ColorKMM = ColorKMM(R.color.onrewind_filter_item_title_unselected)

    /**
     * The marker filter entries give separate ids for Confirm, ConfirmBkg and ConfirmBkgBorder,
     * and a TeamDivider id. They are plain pass-throughs like every other property.
     */
    override val onrewindMarkerFilterConfirm: ColorKMM = ColorKMM(R.color.onrewind_marker_filter_confirm)

    override val onrewindMarkerFilterConfirmBkg: ColorKMM = ColorKMM(R.color.onrewind_marker_filter_confirm_bkg)

    override val onrewindMarkerFilterConfirmBkgBorder: ColorKMM = ColorKMM(R.color.onrewind_marker_filter_confirm_bkg_border)

    override val onrewindMarkerFilterTeamDivider: ColorKMM = ColorKMM(R.color.onrewind_marker_filter_team_divider)

    /**
     * The matchcast camera properties again come as Selected and Unselected pairs, for Bkg, Bkg
     * border and icon. They are followed by onrewindMatchcastCameraName, which has no variant.
     */
    override val onrewindMatchcastCameraBkgSelected: ColorKMM = ColorKMM(R.color.onrewind_matchcast_camera_bkg_selected)

    override val onrewindMatchcastCameraBkgSelectedBorder: ColorKMM = ColorKMM(R.color.onrewind_matchcast_camera_bkg_selected_border)

    override val onrewindMatchcastCameraBkgUnselected: ColorKMM = ColorKMM(R.color.onrewind_matchcast_camera_bkg_unselected)

    override val onrewindMatchcastCameraBkgUnselectedBorder: ColorKMM = ColorKMM(R.color.onrewind_matchcast_camera_bkg_unselected_border)

    override val onrewindMatchcastCameraIconSelected: ColorKMM = ColorKMM(R.color.onrewind_matchcast_camera_icon_selected)

    override val onrewindMatchcastCameraIconUnselected: ColorKMM = ColorKMM(R.color.onrewind_matchcast_camera_icon_unselected)

    override val onrewindMatchcastCameraName: ColorKMM = ColorKMM(R.color.onrewind_matchcast_camera_name)

    /**
     * Resource names for this gradient repeat the word, as in bottom_gradient_gradient_color0. The
     * property names mirror that repetition as GradientGradientColor0, so a search for the
     * resource name maps directly to these properties.
     */
    override val onrewindMatchcastContentBottomGradientGradientColor0: ColorKMM = ColorKMM(R.color.onrewind_matchcast_content_bottom_gradient_gradient_color0)

    override val onrewindMatchcastContentBottomGradientGradientColor1: ColorKMM = ColorKMM(R.color.onrewind_matchcast_content_bottom_gradient_gradient_color1)

    override val onrewindMatchcastContentBottomGradientGradientColor2: ColorKMM = ColorKMM(R.color.onrewind_matchcast_content_bottom_gradient_gradient_color2)

    /**
     * The start gradient has only Color0 and Color1, while the bottom gradient above has three
     * stops. A reader that expects the same count for both would not find a Color2 member here.
     */
    override val onrewindMatchcastContentStartGradientGradientColor0: ColorKMM = ColorKMM(R.color.onrewind_matchcast_content_start_gradient_gradient_color0)

    override val onrewindMatchcastContentStartGradientGradientColor1: ColorKMM = ColorKMM(R.color.onrewind_matchcast_content_start_gradient_gradient_color1)

    /**
     * Only border colors for the next arrow are exposed, in Disabled and Enabled forms. Any other
     * arrow colors would need new interface members and matching overrides here.
     */
    override val onrewindMatchcastIconArrowNextDisabledBorder: ColorKMM = ColorKMM(R.color.onrewind_matchcast_icon_arrow_next_disabled_border)

    override val onrewindMatchcastIconArrowNextEnabledBorder: ColorKMM = ColorKMM(R.color.onrewind_matchcast_icon_arrow_next_enabled_border)

    /**
     * The indicator properties keep the word Color in both the property and resource names, unlike
     * most other entries. Keep that suffix when renaming, or the R.color reference will not
     * compile.
     */
    override val onrewindMatchcastIndicatorSelectedColor: ColorKMM = ColorKMM(R.color.onrewind_matchcast_indicator_selected_color)

    override val onrewindMatchcastIndicatorUnselectedColor: ColorKMM = ColorKMM(R.color.onrewind_matchcast_indicator_unselected_color)

    /**
     * The main view block has Selected and Unselected variants for the Bkg, the Bkg border and the
     * base color. Each of the six properties is a separate id.
     */
    override val onrewindMatchcastMainViewBkgSelected: ColorKMM = ColorKMM(R.color.onrewind_matchcast_main_view_bkg_selected)

    override val onrewindMatchcastMainViewBkgSelectedBorder: ColorKMM = ColorKMM(R.color.onrewind_matchcast_main_view_bkg_selected_border)

    override val onrewindMatchcastMainViewBkgUnselected: ColorKMM = ColorKMM(R.color.onrewind_matchcast_main_view_bkg_unselected)

    override val onrewindMatchcastMainViewBkgUnselectedBorder: ColorKMM = ColorKMM(R.color.onrewind_matchcast_main_view_bkg_unselected_border)

    override val onrewindMatchcastMainViewSelected: ColorKMM = ColorKMM(R.color.onrewind_matchcast_main_view_selected)

    override val onrewindMatchcastMainViewUnselected: ColorKMM = ColorKMM(R.color.onrewind_matchcast_main_view_unselected)

    /**
     * onrewindMatchcastSelectedStreamBorder has no Unselected counterpart among these properties.
     */
    override val onrewindMatchcastSelectedStreamBorder: ColorKMM = ColorKMM(R.color.onrewind_matchcast_selected_stream_border)

    override val onrewindMatchcastStreamName: ColorKMM = ColorKMM(R.color.onrewind_matchcast_stream_name)

    override val onrewindMatchcastTitle: ColorKMM = ColorKMM(R.color.onrewind_matchcast_title)

    /**
     * The multiangle entries use Bg in onrewindMultiangleClipButtonBg, where most other entries
     * use Bkg. The property name follows its resource name, onrewind_multiangle_clip_button_bg.
     */
    override val onrewindMultiangleClipButtonBg: ColorKMM = ColorKMM(R.color.onrewind_multiangle_clip_button_bg)

    override val onrewindMultiangleClipButtonTitle: ColorKMM = ColorKMM(R.color.onrewind_multiangle_clip_button_title)

    override val onrewindMultiangleClipCameraTitle: ColorKMM = ColorKMM(R.color.onrewind_multiangle_clip_camera_title)

    override val onrewindMultiangleClipEventTitle: ColorKMM = ColorKMM(R.color.onrewind_multiangle_clip_event_title)

    override val onrewindMultiangleClipItemSelectedBorder: ColorKMM = ColorKMM(R.color.onrewind_multiangle_clip_item_selected_border)

    override val onrewindMultiangleClipItemTitle: ColorKMM = ColorKMM(R.color.onrewind_multiangle_clip_item_title)

    override val onrewindMultiangleClipTitle: ColorKMM = ColorKMM(R.color.onrewind_multiangle_clip_title)

    /**
     * The event properties run from ClipsCount through Title and each wraps its own id. Like every
     * entry here, they are eagerly built when the provider is constructed, whether or not they are
     * ever read.
     */
    override val onrewindMultiangleEventClipsCount: ColorKMM = ColorKMM(R.color.onrewind_multiangle_event_clips_count)

    override val onrewindMultiangleEventClipsTitle: ColorKMM = ColorKMM(R.color.onrewind_multiangle_event_clips_title)

    override val onrewindMultiangleEventMinute: ColorKMM = ColorKMM(R.color.onrewind_multiangle_event_minute)

    override val onrewindMultiangleEventName: ColorKMM = ColorKMM(R.color.onrewind_multiangle_event_name)

    override val onrewindMultiangleEventTitle: ColorKMM = ColorKMM(R.color.onrewind_multiangle_event_title)

    override val onrewindMultiangleTitle: ColorKMM = ColorKMM(R.color.onrewind_multiangle_title)

    /**
     * onrewindPagerIndicatorSelected and onrewindPagerIndicatorUnselected are separate from the
     * matchcast indicator pair above and bind to different resource ids.
     */
    override val onrewindPagerIndicatorSelected: ColorKMM = ColorKMM(R.color.onrewind_pager_indicator_selected)

    override val onrewindPagerIndicatorUnselected: ColorKMM = ColorKMM(R.color.onrewind_pager_indicator_unselected)

    override val onrewindPlayerPopupTitle: ColorKMM = ColorKMM(R.color.onrewind_player_popup_title)

    /**
     * onrewindPopupBkg and onrewindPlayerPopupTitle are independent ids, even though they share
     * the popup wording.
     */
    override val onrewindPopupBkg: ColorKMM = ColorKMM(R.color.onrewind_popup_bkg)

    /**
     * The settings block has a Bkg id, item title and selected-value ids, and a tutorial item trio
     * of Bkg, Bkg border and title. It ends with the secondary item title in Selected and
     * Unselected forms.
     */
    override val onrewindSettingsBkg: ColorKMM = ColorKMM(R.color.onrewind_settings_bkg)

    override val onrewindSettingsItemSelectedValue: ColorKMM = ColorKMM(R.color.onrewind_settings_item_selected_value)

    override val onrewindSettingsItemTitle: ColorKMM = ColorKMM(R.color.onrewind_settings_item_title)

    override val onrewindSettingsItemTutorialBkg: ColorKMM = ColorKMM(R.color.onrewind_settings_item_tutorial_bkg)

    override val onrewindSettingsItemTutorialBkgBorder: ColorKMM = ColorKMM(R.color.onrewind_settings_item_tutorial_bkg_border)

    override val onrewindSettingsItemTutorialTitle: ColorKMM = ColorKMM(R.color.onrewind_settings_item_tutorial_title)

    override val onrewindSettingsSecondaryItemTitleSelected: ColorKMM = ColorKMM(R.color.onrewind_settings_secondary_item_title_selected)

    override val onrewindSettingsSecondaryItemTitleUnselected: ColorKMM = ColorKMM(R.color.onrewind_settings_secondary_item_title_unselected)

    /**
     * onrewindStatsBackground spells out Background, unlike the Bkg abbreviation used elsewhere.
     * The resource name onrewind_stats_background is spelled the same way.
     */
    override val onrewindStatsBackground: ColorKMM = ColorKMM(R.color.onrewind_stats_background)

    /**
     * This fade overlay gradient exposes two stops, Color0 and Color1, each a separate resource id
     * with the matching digit.
     */
    override val onrewindStatsBottomFadeOverlayGradientColor0: ColorKMM = ColorKMM(R.color.onrewind_stats_bottom_fade_overlay_gradient_color0)

    override val onrewindStatsBottomFadeOverlayGradientColor1: ColorKMM = ColorKMM(R.color.onrewind_stats_bottom_fade_overlay_gradient_color1)

    /**
     * The gamestats possession entries split the value and its percent into two ids, so the two
     * can carry different colors.
     */
    override val onrewindStatsFootballGamestatsItemPossessionValue: ColorKMM = ColorKMM(R.color.onrewind_stats_football_gamestats_item_possession_value)

    override val onrewindStatsFootballGamestatsItemPossessionValuePercent: ColorKMM = ColorKMM(R.color.onrewind_stats_football_gamestats_item_possession_value_percent)

    override val onrewindStatsFootballGamestatsItemTitle: ColorKMM = ColorKMM(R.color.onrewind_stats_football_gamestats_item_title)

    override val onrewindStatsFootballGamestatsItemTitleDivider: ColorKMM = ColorKMM(R.color.onrewind_stats_football_gamestats_item_title_divider)

    override val onrewindStatsFootballGamestatsItemValue: ColorKMM = ColorKMM(R.color.onrewind_stats_football_gamestats_item_value)

    override val onrewindStatsFootballGamestatsItemValueDivider: ColorKMM = ColorKMM(R.color.onrewind_stats_football_gamestats_item_value_divider)

    /**
     * The card entries pair a Title and a Value id for red cards and for yellow cards, which gives
     * four separate resources.
     */
    override val onrewindStatsFootballGamestatsItemValueRedCardsTitle: ColorKMM = ColorKMM(R.color.onrewind_stats_football_gamestats_item_value_red_cards_title)

    override val onrewindStatsFootballGamestatsItemValueRedCardsValue: ColorKMM = ColorKMM(R.color.onrewind_stats_football_gamestats_item_value_red_cards_value)

    override val onrewindStatsFootballGamestatsItemValueYellowCardsTitle: ColorKMM = ColorKMM(R.color.onrewind_stats_football_gamestats_item_value_yellow_cards_title)

    override val onrewindStatsFootballGamestatsItemValueYellowCardsValue: ColorKMM = ColorKMM(R.color.onrewind_stats_football_gamestats_item_value_yellow_cards_value)

    /**
     * Score and ScoreDash are separate ids here and again in the latest results group below, so
     * the two groups can be styled independently.
     */
    override val onrewindStatsFootballGamestatsScore: ColorKMM = ColorKMM(R.color.onrewind_stats_football_gamestats_score)

    override val onrewindStatsFootballGamestatsScoreDash: ColorKMM = ColorKMM(R.color.onrewind_stats_football_gamestats_score_dash)

    override val onrewindStatsFootballGamestatsSeparator: ColorKMM = ColorKMM(R.color.onrewind_stats_football_gamestats_separator)

    override val onrewindStatsFootballGamestatsTeamName: ColorKMM = ColorKMM(R.color.onrewind_stats_football_gamestats_team_name)

    override val onrewindStatsFootballGamestatsTeamPlaceholder: ColorKMM = ColorKMM(R.color.onrewind_stats_football_gamestats_team_placeholder)

    /**
     * The latestresults group is written as one word in both the property and resource names. It
     * contains Date, Score, ScoreDash, Separator, TeamName and TeamPlaceholder ids.
     */
    override val onrewindStatsFootballLatestresultsDate: ColorKMM = ColorKMM(R.color.onrewind_stats_football_latestresults_date)

    override val onrewindStatsFootballLatestresultsScore: ColorKMM = ColorKMM(R.color.onrewind_stats_football_latestresults_score)

    override val onrewindStatsFootballLatestresultsScoreDash: ColorKMM = ColorKMM(R.color.onrewind_stats_football_latestresults_score_dash)

    override val onrewindStatsFootballLatestresultsSeparator: ColorKMM = ColorKMM(R.color.onrewind_stats_football_latestresults_separator)

    override val onrewindStatsFootballLatestresultsTeamName: ColorKMM = ColorKMM(R.color.onrewind_stats_football_latestresults_team_name)

    override val onrewindStatsFootballLatestresultsTeamPlaceholder: ColorKMM = ColorKMM(R.color.onrewind_stats_football_latestresults_team_placeholder)

    /**
     * The lineups field player item properties cover Bkg, Extra and Shirt. The non-field player
     * item entries further down have Extra, Name and Shirt but no Bkg.
     */
    override val onrewindStatsFootballLineupsFieldPlayerItemBkg: ColorKMM = ColorKMM(R.color.onrewind_stats_football_lineups_field_player_item_bkg)

    override val onrewindStatsFootballLineupsFieldPlayerItemExtra: ColorKMM = ColorKMM(R.color.onrewind_stats_football_lineups_field_player_item_extra)

    override val onrewindStatsFootballLineupsFieldPlayerItemShirt: ColorKMM = ColorKMM(R.color.onrewind_stats_football_lineups_field_player_item_shirt)

    /**
     * The four lineup icon ids, RedCard, SubsIn, SubsOut and YellowCard, are separate from the red
     * and yellow card colors in the gamestats group, even though the names overlap.
     */
    override val onrewindStatsFootballLineupsIconRedCard: ColorKMM = ColorKMM(R.color.onrewind_stats_football_lineups_icon_red_card)

    override val onrewindStatsFootballLineupsIconSubsIn: ColorKMM = ColorKMM(R.color.onrewind_stats_football_lineups_icon_subs_in)

    override val onrewindStatsFootballLineupsIconSubsOut: ColorKMM = ColorKMM(R.color.onrewind_stats_football_lineups_icon_subs_out)

    override val onrewindStatsFootballLineupsIconYellowCard: ColorKMM = ColorKMM(R.color.onrewind_stats_football_lineups_icon_yellow_card)

    override val onrewindStatsFootballLineupsInfoTeamPlaceholder: ColorKMM = ColorKMM(R.color.onrewind_stats_football_lineups_info_team_placeholder)

    override val onrewindStatsFootballLineupsInfoTitle: ColorKMM = ColorKMM(R.color.onrewind_stats_football_lineups_info_title)

    override val onrewindStatsFootballLineupsInfoValue: ColorKMM = ColorKMM(R.color.onrewind_stats_football_lineups_info_value)

    override val onrewindStatsFootballLineupsPlayerItemExtra: ColorKMM = ColorKMM(R.color.onrewind_stats_football_lineups_player_item_extra)

    override val onrewindStatsFootballLineupsPlayerItemName: ColorKMM = ColorKMM(R.color.onrewind_stats_football_lineups_player_item_name)

    override val onrewindStatsFootballLineupsPlayerItemShirt: ColorKMM = ColorKMM(R.color.onrewind_stats_football_lineups_player_item_shirt)

    /**
     * The knockout entries separate Agg and Leg. Each has a Winner id and a Loser id in Selected
     * and Unselected forms, while the Winner has no such split.
     */
    override val onrewindStatsFootballStandingsItemKnockoutAggLoserSelected: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_item_knockout_agg_loser_selected)

    override val onrewindStatsFootballStandingsItemKnockoutAggLoserUnselected: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_item_knockout_agg_loser_unselected)

    override val onrewindStatsFootballStandingsItemKnockoutAggWinner: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_item_knockout_agg_winner)

    override val onrewindStatsFootballStandingsItemKnockoutLegLoserSelected: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_item_knockout_leg_loser_selected)

    override val onrewindStatsFootballStandingsItemKnockoutLegLoserUnselected: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_item_knockout_leg_loser_unselected)

    override val onrewindStatsFootballStandingsItemKnockoutLegWinner: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_item_knockout_leg_winner)

    /**
     * The standings item properties give Selected and Unselected variants for team name, points
     * and value. Rank and TeamPlaceholder have a single id each.
     */
    override val onrewindStatsFootballStandingsItemRank: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_item_rank)

    override val onrewindStatsFootballStandingsItemTeamNameSelected: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_item_team_name_selected)

    override val onrewindStatsFootballStandingsItemTeamNameUnselected: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_item_team_name_unselected)

    override val onrewindStatsFootballStandingsItemTeamPlaceholder: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_item_team_placeholder)

    override val onrewindStatsFootballStandingsItemValuePointsSelected: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_item_value_points_selected)

    override val onrewindStatsFootballStandingsItemValuePointsUnselected: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_item_value_points_unselected)

    override val onrewindStatsFootballStandingsItemValueSelected: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_item_value_selected)

    override val onrewindStatsFootballStandingsItemValueUnselected: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_item_value_unselected)

    /**
     * The legend entries pair GroupPoints with GroupValue and KnockoutAgg with KnockoutLeg, and
     * they are separate from the item-level ids above.
     */
    override val onrewindStatsFootballStandingsLegendGroupPoints: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_legend_group_points)

    override val onrewindStatsFootballStandingsLegendGroupValue: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_legend_group_value)

    override val onrewindStatsFootballStandingsLegendKnockoutAgg: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_legend_knockout_agg)

    override val onrewindStatsFootballStandingsLegendKnockoutLeg: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_legend_knockout_leg)

    override val onrewindStatsFootballStandingsRoundName: ColorKMM = ColorKMM(R.color.onrewind_stats_football_standings_round_name)

    /**
     * onrewindStatsNoData is a single id with no variants.
     */
    override val onrewindStatsNoData: ColorKMM = ColorKMM(R.color.onrewind_stats_no_data)

    /**
     * The stats tab entries give Selected and Unselected ids for both the primary and secondary
     * text, along with a SelectedUnderline id and a tabbar divider id.
     */
    override val onrewindStatsTabSecondaryTextSelected: ColorKMM = ColorKMM(R.color.onrewind_stats_tab_secondary_text_selected)

    override val onrewindStatsTabSecondaryTextUnselected: ColorKMM = ColorKMM(R.color.onrewind_stats_tab_secondary_text_unselected)

    override val onrewindStatsTabSelectedUnderline: ColorKMM = ColorKMM(R.color.onrewind_stats_tab_selected_underline)

    override val onrewindStatsTabTextSelected: ColorKMM = ColorKMM(R.color.onrewind_stats_tab_text_selected)

    override val onrewindStatsTabTextUnselected: ColorKMM = ColorKMM(R.color.onrewind_stats_tab_text_unselected)

    override val onrewindStatsTabbarDivider: ColorKMM = ColorKMM(R.color.onrewind_stats_tabbar_divider)

    /**
     * onrewindStatsTeamPlaceholderColor keeps Color in its name and is a different resource from
     * the several sport-specific team placeholder ids above.
     */
    override val onrewindStatsTeamPlaceholderColor: ColorKMM = ColorKMM(R.color.onrewind_stats_team_placeholder_color)

    /**
     * The team selector uses Selected and Unselected ids for both Bkg and text, which gives four
     * entries.
     */
    override val onrewindStatsTeamSelectorBkgSelected: ColorKMM = ColorKMM(R.color.onrewind_stats_team_selector_bkg_selected)

    override val onrewindStatsTeamSelectorBkgUnselected: ColorKMM = ColorKMM(R.color.onrewind_stats_team_selector_bkg_unselected)

    override val onrewindStatsTeamSelectorTextSelected: ColorKMM = ColorKMM(R.color.onrewind_stats_team_selector_text_selected)

    override val onrewindStatsTeamSelectorTextUnselected: ColorKMM = ColorKMM(R.color.onrewind_stats_team_selector_text_unselected)

    /**
     * The tutorial block is last: Bkg, ButtonBkg, ButtonTitle, Hint, Skip and Title. Like every
     * property in this class, each is fixed at construction and never reassigned, since all are
     * declared val.
     */
    override val onrewindTutorialBkg: ColorKMM = ColorKMM(R.color.onrewind_tutorial_bkg)

    override val onrewindTutorialButtonBkg: ColorKMM = ColorKMM(R.color.onrewind_tutorial_button_bkg)

    override val onrewindTutorialButtonTitle: ColorKMM = ColorKMM(R.color.onrewind_tutorial_button_title)

    override val onrewindTutorialHint: ColorKMM = ColorKMM(R.color.onrewind_tutorial_hint)

    override val onrewindTutorialSkip: ColorKMM = ColorKMM(R.color.onrewind_tutorial_skip)

    override val onrewindTutorialTitle: ColorKMM = ColorKMM(R.color.onrewind_tutorial_title)

}
