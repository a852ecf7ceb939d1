/*
 * Holds one public int constant per named drawable entry, read elsewhere by field name as an
 * identifier. The 79 values run gapless from 2131231532 to 2131231610, each one more than the
 * field above, with the names in ascending character order. As compile-time constants they are
 * copied into each class that reads them, so a changed value here takes effect there only after
 * those classes are rebuilt. None of these values falls inside the 2131166172 to 2131166254 run of
 * the dimension constants, so an int from one class never equals one from the other.
 */
package com.dornemex.onrewind;

/**
 * Abstract and without instance fields, it is read only through its static members.
 */
public abstract class R$drawable {
    /**
     * First and lowest value; the position of any later field equals its value minus 2131231532,
     * so onrewind_error_icon at 2131231556 is 24 entries down.
     */
    public static final int onrewind_camera_background = 2131231532;
    public static final int onrewind_controller_ic_airplay = 2131231533;
    public static final int onrewind_controller_ic_chromecast = 2131231534;
    public static final int onrewind_controller_ic_fast_forward = 2131231535;
    public static final int onrewind_controller_ic_live = 2131231536;
    public static final int onrewind_controller_ic_matchcast = 2131231537;
    public static final int onrewind_controller_ic_multiangle = 2131231538;
    public static final int onrewind_controller_ic_multicam = 2131231539;
    public static final int onrewind_controller_ic_pause = 2131231540;
    public static final int onrewind_controller_ic_play = 2131231541;
    public static final int onrewind_controller_ic_rewind = 2131231542;
    public static final int onrewind_controller_ic_settings = 2131231543;
    public static final int onrewind_controller_ic_stats = 2131231544;
    public static final int onrewind_controller_ic_tutorial = 2131231545;
    /**
     * The seekbar entries follow the controller_ic ones because seekbar sorts after ic; the
     * tutorial icon above, 2131231545, is followed directly by 2131231546.
     */
    public static final int onrewind_controller_seekbar_ic_airplay = 2131231546;
    public static final int onrewind_controller_seekbar_ic_fullscreen = 2131231547;
    public static final int onrewind_controller_seekbar_ic_minimize = 2131231548;
    public static final int onrewind_controller_seekbar_ic_pip = 2131231549;
    public static final int onrewind_controller_seekbar_ic_settings = 2131231550;
    public static final int onrewind_controller_shadow = 2131231551;
    public static final int onrewind_controller_timewheel_marker_filter_icon = 2131231552;
    public static final int onrewind_controller_timewheel_progress_arrow = 2131231553;
    public static final int onrewind_error_button_close_background = 2131231554;
    public static final int onrewind_error_button_retry_background = 2131231555;
    public static final int onrewind_error_icon = 2131231556;
    public static final int onrewind_ic_back = 2131231557;
    public static final int onrewind_ic_button_outline = 2131231558;
    public static final int onrewind_ic_camera = 2131231559;
    public static final int onrewind_ic_close = 2131231560;
    /**
     * onrewind_ic_like precedes onrewind_ic_like_disabled because a name that is a prefix of
     * another sorts first; the same holds for ic_share at 2131231566 and item_background at
     * 2131231569.
     */
    public static final int onrewind_ic_like = 2131231561;
    public static final int onrewind_ic_like_disabled = 2131231562;
    public static final int onrewind_ic_like_normal = 2131231563;
    public static final int onrewind_ic_pip_pause = 2131231564;
    public static final int onrewind_ic_pip_play = 2131231565;
    public static final int onrewind_ic_share = 2131231566;
    public static final int onrewind_ic_share_disabled = 2131231567;
    public static final int onrewind_ic_share_normal = 2131231568;
    public static final int onrewind_item_background = 2131231569;
    public static final int onrewind_item_background_borderless = 2131231570;
    public static final int onrewind_item_background_small = 2131231571;
    public static final int onrewind_marker_filter_confirm_button_bkg = 2131231572;
    public static final int onrewind_matchcast_button_main_stream_bkg = 2131231573;
    /**
     * The selected and unselected variants get adjacent values, 2131231574 and 2131231575, so each
     * stays distinct even though the two names differ only by the un prefix.
     */
    public static final int onrewind_matchcast_camera_icon_selected = 2131231574;
    public static final int onrewind_matchcast_camera_icon_unselected = 2131231575;
    public static final int onrewind_matchcast_field_bkg_football = 2131231576;
    public static final int onrewind_matchcast_icon_arrow_next_disabled = 2131231577;
    public static final int onrewind_matchcast_icon_arrow_next_enabled = 2131231578;
    public static final int onrewind_matchcast_icon_arrow_prev_disabled = 2131231579;
    public static final int onrewind_matchcast_icon_arrow_prev_enabled = 2131231580;
    public static final int onrewind_matchcast_icon_camera_disabled = 2131231581;
    public static final int onrewind_matchcast_icon_camera_enabled = 2131231582;
    public static final int onrewind_matchcast_stream_placeholder = 2131231583;
    public static final int onrewind_multiangle_clip_ic_list = 2131231584;
    public static final int onrewind_multiangle_clip_ic_next = 2131231585;
    public static final int onrewind_multiangle_clip_item_placeholder = 2131231586;
    public static final int onrewind_multiangle_event_ic_clip = 2131231587;
    public static final int onrewind_picker_item_background = 2131231588;
    public static final int onrewind_settings_ic_check = 2131231589;
    public static final int onrewind_settings_item_arrow = 2131231590;
    public static final int onrewind_settings_secondary_item_tick_icon = 2131231591;
    public static final int onrewind_settings_tutorial_button_bkg = 2131231592;
    public static final int onrewind_stats_bottom_gradient = 2131231593;
    public static final int onrewind_stats_football_gamestats_team_placeholder = 2131231594;
    public static final int onrewind_stats_football_latestresults_team_placeholder = 2131231595;
    public static final int onrewind_stats_football_lineups_field_bkg = 2131231596;
    /**
     * The football lineups icons span seven consecutive values, 2131231597 to 2131231603.
     */
    public static final int onrewind_stats_football_lineups_icon_captain = 2131231597;
    public static final int onrewind_stats_football_lineups_icon_goal = 2131231598;
    public static final int onrewind_stats_football_lineups_icon_own_goal = 2131231599;
    public static final int onrewind_stats_football_lineups_icon_red_card = 2131231600;
    public static final int onrewind_stats_football_lineups_icon_subs_in = 2131231601;
    public static final int onrewind_stats_football_lineups_icon_subs_out = 2131231602;
    public static final int onrewind_stats_football_lineups_icon_yellow_card = 2131231603;
    public static final int onrewind_stats_football_lineups_info_team_placeholder = 2131231604;
    public static final int onrewind_stats_football_standings_item_team_placeholder = 2131231605;
    public static final int onrewind_stats_lineup_view_player_bkg = 2131231606;
    /**
     * The three standings evolution entries take 2131231607, 2131231608 and 2131231609 in the
     * order down, equal, up, which follows character order of the names rather than any ranking.
     */
    public static final int onrewind_stats_standings_evolution_icon_down = 2131231607;
    public static final int onrewind_stats_standings_evolution_icon_equal = 2131231608;
    public static final int onrewind_stats_standings_evolution_icon_up = 2131231609;
    /**
     * Last and highest value, 2131231610, which equals 2131231532 + 78 for the 79th field; a field
     * added after it would take 2131231611 to keep the run gapless.
     */
    public static final int onrewind_tutorial_button_background = 2131231610;
}
