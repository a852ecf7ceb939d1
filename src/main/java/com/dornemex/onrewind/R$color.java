/*
 * Holds integer handles for the library's color resources, one constant per color, so layouts and
 * code can ask the platform resource system for a color by handle instead of hard-coding it. The
 * values form one unbroken run that rises by one per field, in ASCII order of the field names,
 * from 0x7f060346 for the first name to 0x7f0603ee for the last, 169 fields in all. Each field is
 * a compile-time constant, so Java copies its value into every class that reads it, and changing a
 * value here only takes effect in callers once they are recompiled.
 */
package com.dornemex.onrewind;

/**
 * Declared abstract and holding nothing but static constants, so no instance is ever built and
 * callers read each field through the class name.
 */
public abstract class R$color {
    /**
     * Lowest value in the run; every later field equals this value plus its position, so the next
     * field is 0x7f060346 + 1 = 0x7f060347.
     */
    public static final int onrewind_accent_color=0x7f060346;
    public static final int onrewind_controller_overlay_color=0x7f060347;
    /**
     * The three container gradient fields carry suffixes 0, 1 and 2 on consecutive values
     * 0x7f060348 to 0x7f06034a, so suffix order and value order agree.
     */
    public static final int onrewind_controller_seekbar_container_bkg_gradient_color0=0x7f060348;
    public static final int onrewind_controller_seekbar_container_bkg_gradient_color1=0x7f060349;
    public static final int onrewind_controller_seekbar_container_bkg_gradient_color2=0x7f06034a;
    /**
     * The four seekbar progress fields run from 0x7f06034b to 0x7f06034e; the bare name sorts
     * before its suffixed variants, and so it gets the smallest value.
     */
    public static final int onrewind_controller_seekbar_progress=0x7f06034b;
    public static final int onrewind_controller_seekbar_progress_bkg=0x7f06034c;
    public static final int onrewind_controller_seekbar_progress_front=0x7f06034d;
    public static final int onrewind_controller_seekbar_progress_live=0x7f06034e;
    /**
     * The sixteen timewheel fields take 0x7f06034f to 0x7f06035e. livebar_text sorts after
     * live_bar_bkg because underscore comes before the letter b in ASCII.
     */
    public static final int onrewind_controller_timewheel_bkg=0x7f06034f;
    public static final int onrewind_controller_timewheel_button_bkg=0x7f060350;
    public static final int onrewind_controller_timewheel_cutoff=0x7f060351;
    public static final int onrewind_controller_timewheel_info_area_bkg=0x7f060352;
    public static final int onrewind_controller_timewheel_info_area_team=0x7f060353;
    public static final int onrewind_controller_timewheel_live_bar_bkg=0x7f060354;
    public static final int onrewind_controller_timewheel_livebar_text=0x7f060355;
    public static final int onrewind_controller_timewheel_marker_filter_text=0x7f060356;
    public static final int onrewind_controller_timewheel_period_divider=0x7f060357;
    public static final int onrewind_controller_timewheel_period_selector_text=0x7f060358;
    public static final int onrewind_controller_timewheel_progress=0x7f060359;
    /**
     * The bottom-arrow field sorts before the top-arrow field, "bot" before "top", so its value is
     * one lower.
     */
    public static final int onrewind_controller_timewheel_progress_arrow_bot_bkg=0x7f06035a;
    public static final int onrewind_controller_timewheel_progress_arrow_top_bkg=0x7f06035b;
    public static final int onrewind_controller_timewheel_progress_shadow=0x7f06035c;
    public static final int onrewind_controller_timewheel_start_bar_bkg=0x7f06035d;
    public static final int onrewind_controller_timewheel_zebra_overlay=0x7f06035e;
    /**
     * The five error fields take 0x7f06035f to 0x7f060363, with the close button's pair ahead of
     * the retry button's pair.
     */
    public static final int onrewind_error_button_close_bkg=0x7f06035f;
    public static final int onrewind_error_button_close_text=0x7f060360;
    public static final int onrewind_error_button_retry_bkg=0x7f060361;
    public static final int onrewind_error_button_retry_text=0x7f060362;
    public static final int onrewind_error_text=0x7f060363;
    /**
     * The six filter item fields run from 0x7f060364 to 0x7f060369, and each background has a
     * separate border field one value above it.
     */
    public static final int onrewind_filter_item_bkg_selected=0x7f060364;
    public static final int onrewind_filter_item_bkg_selected_border=0x7f060365;
    public static final int onrewind_filter_item_bkg_unselected=0x7f060366;
    public static final int onrewind_filter_item_bkg_unselected_border=0x7f060367;
    public static final int onrewind_filter_item_title_selected=0x7f060368;
    public static final int onrewind_filter_item_title_unselected=0x7f060369;
    /**
     * The like and share buttons each have a background field followed by a default field, at
     * 0x7f06036a and 0x7f06036b here and at 0x7f0603a3 and 0x7f0603a4 further down.
     */
    public static final int onrewind_like_button_bkg_color=0x7f06036a;
    public static final int onrewind_like_default_color=0x7f06036b;
    /**
     * The four marker filter fields take 0x7f06036c to 0x7f06036f and sit between the like fields
     * and the matchcast fields, since "marker" sorts before "matchcast".
     */
    public static final int onrewind_marker_filter_confirm=0x7f06036c;
    public static final int onrewind_marker_filter_confirm_bkg=0x7f06036d;
    public static final int onrewind_marker_filter_confirm_bkg_border=0x7f06036e;
    public static final int onrewind_marker_filter_team_divider=0x7f06036f;
    /**
     * The twenty-five matchcast fields span 0x7f060370 to 0x7f060388. Selected and unselected
     * variants, each with its border, appear as blocks of four in this order.
     */
    public static final int onrewind_matchcast_camera_bkg_selected=0x7f060370;
    public static final int onrewind_matchcast_camera_bkg_selected_border=0x7f060371;
    public static final int onrewind_matchcast_camera_bkg_unselected=0x7f060372;
    public static final int onrewind_matchcast_camera_bkg_unselected_border=0x7f060373;
    public static final int onrewind_matchcast_camera_icon_selected=0x7f060374;
    public static final int onrewind_matchcast_camera_icon_unselected=0x7f060375;
    public static final int onrewind_matchcast_camera_name=0x7f060376;
    /**
     * Bottom gradient gets three suffixed stops, while the start gradient below it gets only two,
     * 0 and 1.
     */
    public static final int onrewind_matchcast_content_bottom_gradient_gradient_color0=0x7f060377;
    public static final int onrewind_matchcast_content_bottom_gradient_gradient_color1=0x7f060378;
    public static final int onrewind_matchcast_content_bottom_gradient_gradient_color2=0x7f060379;
    public static final int onrewind_matchcast_content_start_gradient_gradient_color0=0x7f06037a;
    public static final int onrewind_matchcast_content_start_gradient_gradient_color1=0x7f06037b;
    public static final int onrewind_matchcast_icon_arrow_next_disabled_border=0x7f06037c;
    public static final int onrewind_matchcast_icon_arrow_next_enabled_border=0x7f06037d;
    public static final int onrewind_matchcast_indicator_selected_color=0x7f06037e;
    public static final int onrewind_matchcast_indicator_unselected_color=0x7f06037f;
    public static final int onrewind_matchcast_main_view_bkg_selected=0x7f060380;
    public static final int onrewind_matchcast_main_view_bkg_selected_border=0x7f060381;
    public static final int onrewind_matchcast_main_view_bkg_unselected=0x7f060382;
    public static final int onrewind_matchcast_main_view_bkg_unselected_border=0x7f060383;
    public static final int onrewind_matchcast_main_view_selected=0x7f060384;
    public static final int onrewind_matchcast_main_view_unselected=0x7f060385;
    public static final int onrewind_matchcast_selected_stream_border=0x7f060386;
    public static final int onrewind_matchcast_stream_name=0x7f060387;
    public static final int onrewind_matchcast_title=0x7f060388;
    /**
     * The thirteen multiangle fields take 0x7f060389 to 0x7f060395, with the clip fields ahead of
     * the event fields.
     */
    public static final int onrewind_multiangle_clip_button_bg=0x7f060389;
    public static final int onrewind_multiangle_clip_button_title=0x7f06038a;
    public static final int onrewind_multiangle_clip_camera_title=0x7f06038b;
    public static final int onrewind_multiangle_clip_event_title=0x7f06038c;
    public static final int onrewind_multiangle_clip_item_selected_border=0x7f06038d;
    public static final int onrewind_multiangle_clip_item_title=0x7f06038e;
    public static final int onrewind_multiangle_clip_title=0x7f06038f;
    public static final int onrewind_multiangle_event_clips_count=0x7f060390;
    public static final int onrewind_multiangle_event_clips_title=0x7f060391;
    public static final int onrewind_multiangle_event_minute=0x7f060392;
    public static final int onrewind_multiangle_event_name=0x7f060393;
    public static final int onrewind_multiangle_event_title=0x7f060394;
    public static final int onrewind_multiangle_title=0x7f060395;
    /**
     * The two pager indicator fields share no value with the matchcast indicator fields above, so
     * the two pairs can be set to different colors.
     */
    public static final int onrewind_pager_indicator_selected=0x7f060396;
    public static final int onrewind_pager_indicator_unselected=0x7f060397;
    /**
     * The player and popup fields come between pager and settings in name order, at 0x7f060398 to
     * 0x7f06039a.
     */
    public static final int onrewind_player_error_panel_bkg=0x7f060398;
    public static final int onrewind_player_popup_title=0x7f060399;
    public static final int onrewind_popup_bkg=0x7f06039a;
    /**
     * The eight settings fields occupy 0x7f06039b to 0x7f0603a2; the secondary item title fields
     * are last because "secondary" sorts after "item".
     */
    public static final int onrewind_settings_bkg=0x7f06039b;
    public static final int onrewind_settings_item_selected_value=0x7f06039c;
    public static final int onrewind_settings_item_title=0x7f06039d;
    public static final int onrewind_settings_item_tutorial_bkg=0x7f06039e;
    public static final int onrewind_settings_item_tutorial_bkg_border=0x7f06039f;
    public static final int onrewind_settings_item_tutorial_title=0x7f0603a0;
    public static final int onrewind_settings_secondary_item_title_selected=0x7f0603a1;
    public static final int onrewind_settings_secondary_item_title_unselected=0x7f0603a2;
    public static final int onrewind_share_button_bkg_color=0x7f0603a3;
    public static final int onrewind_share_default_color=0x7f0603a4;
    /**
     * The sixty-eight stats fields cover 0x7f0603a5 to 0x7f0603e8, the largest group in the run.
     */
    public static final int onrewind_stats_background=0x7f0603a5;
    public static final int onrewind_stats_bottom_fade_overlay_gradient_color0=0x7f0603a6;
    public static final int onrewind_stats_bottom_fade_overlay_gradient_color1=0x7f0603a7;
    /**
     * The fifteen football game stats fields take 0x7f0603a8 to 0x7f0603b6; the red and yellow
     * card title and value fields sort under item_value.
     */
    public static final int onrewind_stats_football_gamestats_item_possession_value=0x7f0603a8;
    public static final int onrewind_stats_football_gamestats_item_possession_value_percent=0x7f0603a9;
    public static final int onrewind_stats_football_gamestats_item_title=0x7f0603aa;
    public static final int onrewind_stats_football_gamestats_item_title_divider=0x7f0603ab;
    public static final int onrewind_stats_football_gamestats_item_value=0x7f0603ac;
    public static final int onrewind_stats_football_gamestats_item_value_divider=0x7f0603ad;
    public static final int onrewind_stats_football_gamestats_item_value_red_cards_title=0x7f0603ae;
    public static final int onrewind_stats_football_gamestats_item_value_red_cards_value=0x7f0603af;
    public static final int onrewind_stats_football_gamestats_item_value_yellow_cards_title=0x7f0603b0;
    public static final int onrewind_stats_football_gamestats_item_value_yellow_cards_value=0x7f0603b1;
    public static final int onrewind_stats_football_gamestats_score=0x7f0603b2;
    public static final int onrewind_stats_football_gamestats_score_dash=0x7f0603b3;
    public static final int onrewind_stats_football_gamestats_separator=0x7f0603b4;
    public static final int onrewind_stats_football_gamestats_team_name=0x7f0603b5;
    public static final int onrewind_stats_football_gamestats_team_placeholder=0x7f0603b6;
    /**
     * The six latest results fields take 0x7f0603b7 to 0x7f0603bc and mirror the score, dash,
     * separator, team name and placeholder fields of the game stats group.
     */
    public static final int onrewind_stats_football_latestresults_date=0x7f0603b7;
    public static final int onrewind_stats_football_latestresults_score=0x7f0603b8;
    public static final int onrewind_stats_football_latestresults_score_dash=0x7f0603b9;
    public static final int onrewind_stats_football_latestresults_separator=0x7f0603ba;
    public static final int onrewind_stats_football_latestresults_team_name=0x7f0603bb;
    public static final int onrewind_stats_football_latestresults_team_placeholder=0x7f0603bc;
    /**
     * The thirteen lineups fields take 0x7f0603bd to 0x7f0603c9, with the field player item fields
     * separate from the plain player item fields further on.
     */
    public static final int onrewind_stats_football_lineups_field_player_item_bkg=0x7f0603bd;
    public static final int onrewind_stats_football_lineups_field_player_item_extra=0x7f0603be;
    public static final int onrewind_stats_football_lineups_field_player_item_shirt=0x7f0603bf;
    public static final int onrewind_stats_football_lineups_icon_red_card=0x7f0603c0;
    public static final int onrewind_stats_football_lineups_icon_subs_in=0x7f0603c1;
    public static final int onrewind_stats_football_lineups_icon_subs_out=0x7f0603c2;
    public static final int onrewind_stats_football_lineups_icon_yellow_card=0x7f0603c3;
    public static final int onrewind_stats_football_lineups_info_team_placeholder=0x7f0603c4;
    public static final int onrewind_stats_football_lineups_info_title=0x7f0603c5;
    public static final int onrewind_stats_football_lineups_info_value=0x7f0603c6;
    public static final int onrewind_stats_football_lineups_player_item_extra=0x7f0603c7;
    public static final int onrewind_stats_football_lineups_player_item_name=0x7f0603c8;
    public static final int onrewind_stats_football_lineups_player_item_shirt=0x7f0603c9;
    /**
     * The nineteen standings fields take 0x7f0603ca to 0x7f0603dc. Winner fields have one value,
     * while loser fields are split into selected and unselected.
     */
    public static final int onrewind_stats_football_standings_item_knockout_agg_loser_selected=0x7f0603ca;
    public static final int onrewind_stats_football_standings_item_knockout_agg_loser_unselected=0x7f0603cb;
    public static final int onrewind_stats_football_standings_item_knockout_agg_winner=0x7f0603cc;
    public static final int onrewind_stats_football_standings_item_knockout_leg_loser_selected=0x7f0603cd;
    public static final int onrewind_stats_football_standings_item_knockout_leg_loser_unselected=0x7f0603ce;
    public static final int onrewind_stats_football_standings_item_knockout_leg_winner=0x7f0603cf;
    public static final int onrewind_stats_football_standings_item_rank=0x7f0603d0;
    public static final int onrewind_stats_football_standings_item_team_name_selected=0x7f0603d1;
    public static final int onrewind_stats_football_standings_item_team_name_unselected=0x7f0603d2;
    public static final int onrewind_stats_football_standings_item_team_placeholder=0x7f0603d3;
    public static final int onrewind_stats_football_standings_item_value_points_selected=0x7f0603d4;
    public static final int onrewind_stats_football_standings_item_value_points_unselected=0x7f0603d5;
    public static final int onrewind_stats_football_standings_item_value_selected=0x7f0603d6;
    public static final int onrewind_stats_football_standings_item_value_unselected=0x7f0603d7;
    /**
     * The legend and round name fields close the football block at 0x7f0603d8 to 0x7f0603dc.
     */
    public static final int onrewind_stats_football_standings_legend_group_points=0x7f0603d8;
    public static final int onrewind_stats_football_standings_legend_group_value=0x7f0603d9;
    public static final int onrewind_stats_football_standings_legend_knockout_agg=0x7f0603da;
    public static final int onrewind_stats_football_standings_legend_knockout_leg=0x7f0603db;
    public static final int onrewind_stats_football_standings_round_name=0x7f0603dc;
    public static final int onrewind_stats_no_data=0x7f0603dd;
    /**
     * The tab fields take 0x7f0603de to 0x7f0603e2, and the tab bar divider follows at 0x7f0603e3
     * because underscore sorts before b.
     */
    public static final int onrewind_stats_tab_secondary_text_selected=0x7f0603de;
    public static final int onrewind_stats_tab_secondary_text_unselected=0x7f0603df;
    public static final int onrewind_stats_tab_selected_underline=0x7f0603e0;
    public static final int onrewind_stats_tab_text_selected=0x7f0603e1;
    public static final int onrewind_stats_tab_text_unselected=0x7f0603e2;
    public static final int onrewind_stats_tabbar_divider=0x7f0603e3;
    public static final int onrewind_stats_team_placeholder_color=0x7f0603e4;
    /**
     * The team selector fields pair a background and a text field for each of the selected and
     * unselected states, at 0x7f0603e5 to 0x7f0603e8.
     */
    public static final int onrewind_stats_team_selector_bkg_selected=0x7f0603e5;
    public static final int onrewind_stats_team_selector_bkg_unselected=0x7f0603e6;
    public static final int onrewind_stats_team_selector_text_selected=0x7f0603e7;
    public static final int onrewind_stats_team_selector_text_unselected=0x7f0603e8;
    /**
     * The six tutorial fields finish the run at 0x7f0603e9 to 0x7f0603ee, since "tutorial" is the
     * last name prefix in sort order.
     */
    public static final int onrewind_tutorial_bkg=0x7f0603e9;
    public static final int onrewind_tutorial_button_bkg=0x7f0603ea;
    public static final int onrewind_tutorial_button_title=0x7f0603eb;
    public static final int onrewind_tutorial_hint=0x7f0603ec;
    public static final int onrewind_tutorial_skip=0x7f0603ed;
    /**
     * Highest value, 0x7f0603ee, which is 168 steps above the first field and confirms that the
     * 169 values leave no gaps.
     */
    public static final int onrewind_tutorial_title=0x7f0603ee;
}
