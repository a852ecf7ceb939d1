/*
 * Holds a flat table of public static final int constants, one per named text key, with no methods
 * and no state, so callers only read these fields. The values rise by exactly one per field, from
 * 2131952223 to 2131952303, in the same alphabetical order as the field names, so no two fields
 * share a value and each value maps back to exactly one name. Because every field is a
 * compile-time constant, Java copies its value into each class that reads it when that class is
 * compiled, so changing a number here does not reach code already compiled against the old value.
 */
package com.dornemex.onrewind;

/**
 * Declared abstract so it cannot be created with new; with no instance members, the constants are
 * reached only through the class name.
 */
public abstract class R$string {
    /**
     * First and lowest key. Every later field equals this value plus its position, e.g.
     * onrewind_empty_string two lines below is 2131952223 + 2 = 2131952225.
     */
    public static final int onrewind_controller_no_time = 2131952223;
    public static final int onrewind_controller_seek_live = 2131952224;
    public static final int onrewind_empty_string = 2131952225;
    public static final int onrewind_error_close = 2131952226;
    public static final int onrewind_error_retry = 2131952227;
    /**
     * The two error_screen keys sit next to each other as 2131952228 and 2131952229, so a range
     * check between them covers exactly these two screens.
     */
    public static final int onrewind_error_screen_no_connection = 2131952228;
    public static final int onrewind_error_screen_service_unavailable = 2131952229;
    public static final int onrewind_filter_confirm = 2131952230;
    public static final int onrewind_filter_markers_title = 2131952231;
    public static final int onrewind_filter_type_all = 2131952232;
    public static final int onrewind_matchcast_main_view = 2131952233;
    public static final int onrewind_matchcast_title = 2131952234;
    /**
     * The six multiangle keys run from 2131952235 to 2131952240 with no gap, ordered by the suffix
     * after multiangle_.
     */
    public static final int onrewind_multiangle_back_to_game = 2131952235;
    public static final int onrewind_multiangle_event_title = 2131952236;
    public static final int onrewind_multiangle_list_of_clips = 2131952237;
    public static final int onrewind_multiangle_next_clip = 2131952238;
    public static final int onrewind_multiangle_number_of_clips = 2131952239;
    public static final int onrewind_multiangle_title = 2131952240;
    public static final int onrewind_multicam_main_view = 2131952241;
    public static final int onrewind_multicam_title = 2131952242;
    public static final int onrewind_placeholder_default_message = 2131952243;
    public static final int onrewind_playback_error_default_message = 2131952244;
    public static final int onrewind_select_period_title = 2131952245;
    public static final int onrewind_settings_audio_language = 2131952246;
    public static final int onrewind_settings_help = 2131952247;
    public static final int onrewind_settings_speed_normal = 2131952248;
    public static final int onrewind_settings_tutorial = 2131952249;
    public static final int onrewind_settings_video_quality = 2131952250;
    public static final int onrewind_settings_video_quality_auto = 2131952251;
    public static final int onrewind_settings_video_speed = 2131952252;
    /**
     * The stats_game_stats block spans ten consecutive values, 2131952253 to 2131952262, each
     * naming one match statistic label.
     */
    public static final int onrewind_stats_game_stats_corners = 2131952253;
    public static final int onrewind_stats_game_stats_fouls = 2131952254;
    public static final int onrewind_stats_game_stats_free_kicks = 2131952255;
    public static final int onrewind_stats_game_stats_offsides = 2131952256;
    public static final int onrewind_stats_game_stats_possession = 2131952257;
    public static final int onrewind_stats_game_stats_red_cards = 2131952258;
    public static final int onrewind_stats_game_stats_shots_on_target = 2131952259;
    public static final int onrewind_stats_game_stats_total_shots = 2131952260;
    /**
     * A separate key from total_shots one value below, 2131952261 against 2131952260, so the two
     * labels can hold different text.
     */
    public static final int onrewind_stats_game_stats_total_shots_success = 2131952261;
    public static final int onrewind_stats_game_stats_yellow_cards = 2131952262;
    public static final int onrewind_stats_lineups_coach = 2131952263;
    public static final int onrewind_stats_lineups_startup = 2131952264;
    public static final int onrewind_stats_lineups_substitutes = 2131952265;
    public static final int onrewind_stats_lineups_tactic = 2131952266;
    public static final int onrewind_stats_no_data = 2131952267;
    public static final int onrewind_stats_tab_game_stats = 2131952268;
    public static final int onrewind_stats_tab_latest_results = 2131952269;
    public static final int onrewind_stats_tab_lineups = 2131952270;
    public static final int onrewind_stats_tab_table = 2131952271;
    public static final int onrewind_stats_table_final = 2131952272;
    public static final int onrewind_stats_table_group = 2131952273;
    /**
     * The group legend keys sort draws, games_played, loses, points, wins, giving 2131952274 to
     * 2131952278, which is not the order a table shows its columns.
     */
    public static final int onrewind_stats_table_group_legend_draws = 2131952274;
    public static final int onrewind_stats_table_group_legend_games_played = 2131952275;
    public static final int onrewind_stats_table_group_legend_loses = 2131952276;
    public static final int onrewind_stats_table_group_legend_points = 2131952277;
    public static final int onrewind_stats_table_group_legend_wins = 2131952278;
    public static final int onrewind_stats_table_group_stage = 2131952279;
    /**
     * The knockout legend keys sort aggregate before first_leg and second_leg, so aggregate gets
     * the lowest of the three values, 2131952280.
     */
    public static final int onrewind_stats_table_knockout_legend_aggregate = 2131952280;
    public static final int onrewind_stats_table_knockout_legend_first_leg = 2131952281;
    public static final int onrewind_stats_table_knockout_legend_second_leg = 2131952282;
    public static final int onrewind_stats_table_knockout_stage = 2131952283;
    public static final int onrewind_stats_table_quarter_final = 2131952284;
    public static final int onrewind_stats_table_round_of_16 = 2131952285;
    public static final int onrewind_stats_table_semi_final = 2131952286;
    public static final int onrewind_timewheel_action = 2131952287;
    public static final int onrewind_timewheel_filter = 2131952288;
    public static final int onrewind_timewheel_period = 2131952289;
    public static final int onrewind_tutorial_next = 2131952290;
    /**
     * The nine tutorial page titles occupy 2131952291 to 2131952299, between tutorial_next and
     * tutorial_prev, because page_title sorts between next and prev.
     */
    public static final int onrewind_tutorial_page_title_filters = 2131952291;
    public static final int onrewind_tutorial_page_title_intro = 2131952292;
    public static final int onrewind_tutorial_page_title_live_rewind = 2131952293;
    public static final int onrewind_tutorial_page_title_matchcast = 2131952294;
    public static final int onrewind_tutorial_page_title_multicam = 2131952295;
    public static final int onrewind_tutorial_page_title_periods = 2131952296;
    public static final int onrewind_tutorial_page_title_stats = 2131952297;
    public static final int onrewind_tutorial_page_title_time_wheel = 2131952298;
    public static final int onrewind_tutorial_page_title_vod_rewind = 2131952299;
    public static final int onrewind_tutorial_prev = 2131952300;
    public static final int onrewind_tutorial_skip = 2131952301;
    public static final int onrewind_tutorial_start = 2131952302;
    /**
     * Last and highest key: 2131952303 − 2131952223 = 80, which matches 81 fields counted from
     * offset 0.
     */
    public static final int onrewind_tutorial_tutorial_available_in_settings = 2131952303;
}
