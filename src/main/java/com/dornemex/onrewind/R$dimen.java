/*
 * Holds a set of public int constants, one per named dimension entry, that other code reads by
 * field name as identifiers. The values run without gaps from 2131166172 to 2131166254, each one
 * more than the field above it, and the names are in ascending character order, so a field's list
 * position and its value always match. Each field is static final with a literal initializer, so
 * Java copies the number into every class that reads it, and a changed value reaches that class
 * only after it is recompiled.
 */
package com.dornemex.onrewind;

/**
 * Declared abstract so it cannot be created with new; it carries no instance state and is used
 * only through its 83 static fields.
 */
public abstract class R$dimen {
    /**
     * Lowest value in the class; every later field equals this plus its distance down the list,
     * for example onrewind_controller_buttons_gap, three entries down, is 2131166172 + 3 =
     * 2131166175.
     */
    public static final int onrewind_button_border_size = 2131166172;
    public static final int onrewind_button_corner_radius = 2131166173;
    public static final int onrewind_controller_buttons_bottom_margin = 2131166174;
    public static final int onrewind_controller_buttons_gap = 2131166175;
    public static final int onrewind_controller_buttons_start_margin = 2131166176;
    public static final int onrewind_controller_custom_action_size = 2131166177;
    public static final int onrewind_controller_filter_image_bottom_offset = 2131166178;
    public static final int onrewind_controller_filter_text_bottom_margin = 2131166179;
    public static final int onrewind_controller_filter_text_top_margin = 2131166180;
    /**
     * The controller entries stay in character order, so nav_button_size comes before
     * period_text_bottom_margin because n sorts before p, and the value rises by one from
     * 2131166180 to 2131166181.
     */
    public static final int onrewind_controller_nav_button_size = 2131166181;
    public static final int onrewind_controller_period_text_bottom_margin = 2131166182;
    public static final int onrewind_controller_period_text_top_margin = 2131166183;
    public static final int onrewind_controller_playback_button_margin = 2131166184;
    public static final int onrewind_controller_time_end_margin = 2131166185;
    public static final int onrewind_controller_wheel_v_margin = 2131166186;
    public static final int onrewind_error_screen_buttons_gap = 2131166187;
    public static final int onrewind_error_screen_buttons_top_margin = 2131166188;
    public static final int onrewind_error_screen_message_top_margin = 2131166189;
    public static final int onrewind_matchcast_camera_size = 2131166190;
    public static final int onrewind_matchcast_content_margin = 2131166191;
    /**
     * Although its name says ratio, this field holds the plain int 2131166192 like its neighbours
     * and carries no fractional value of its own.
     */
    public static final int onrewind_minimized_state_content_ratio = 2131166192;
    public static final int onrewind_picker_close_size = 2131166193;
    public static final int onrewind_picker_filter_submit_bottom_margin = 2131166194;
    public static final int onrewind_picker_filter_title_top_margin = 2131166195;
    public static final int onrewind_picker_indicator_top_margin = 2131166196;
    public static final int onrewind_picker_item_icon_size = 2131166197;
    public static final int onrewind_picker_item_icon_top_margin = 2131166198;
    public static final int onrewind_picker_item_margin = 2131166199;
    public static final int onrewind_picker_item_padding = 2131166200;
    public static final int onrewind_picker_item_selected_border_width = 2131166201;
    public static final int onrewind_picker_item_size = 2131166202;
    public static final int onrewind_picker_item_unselected_border_width = 2131166203;
    /**
     * The value 2131166204 sits 32 places below the first field, matching 2131166204 - 2131166172
     * = 32; inserting a field above it would break this match unless every later value also moved
     * up by one.
     */
    public static final int onrewind_picker_size = 2131166204;
    public static final int onrewind_player_restore_player_button_start_margin = 2131166205;
    public static final int onrewind_player_restore_player_button_top_margin = 2131166206;
    public static final int onrewind_settings_panel_width = 2131166207;
    /**
     * The stats-prefixed names take 42 consecutive values, 2131166208 through 2131166249, more
     * than any other prefix in the class.
     */
    public static final int onrewind_stats_game_stats_content_bot_pad = 2131166208;
    public static final int onrewind_stats_game_stats_content_top_pad = 2131166209;
    public static final int onrewind_stats_game_stats_h_margin = 2131166210;
    public static final int onrewind_stats_game_stats_possession_v_pad = 2131166211;
    public static final int onrewind_stats_game_stats_value_item_v_pad = 2131166212;
    /**
     * latest_result_ sorts ahead of latest_results_ because the underscore character comes before
     * the letter s, which is why the singular name precedes the plural ones.
     */
    public static final int onrewind_stats_latest_result_date_width = 2131166213;
    public static final int onrewind_stats_latest_result_divider_margin = 2131166214;
    public static final int onrewind_stats_latest_results_item_height = 2131166215;
    public static final int onrewind_stats_latest_results_logo_h_margin = 2131166216;
    public static final int onrewind_stats_latest_results_name_h_margin = 2131166217;
    public static final int onrewind_stats_latest_results_name_min_width = 2131166218;
    public static final int onrewind_stats_latest_results_score_min_width = 2131166219;
    public static final int onrewind_stats_latest_results_team_logo_size = 2131166220;
    public static final int onrewind_stats_latest_results_toggle_area_height = 2131166221;
    public static final int onrewind_stats_lineups_field_icon_offset = 2131166222;
    public static final int onrewind_stats_lineups_field_icon_size = 2131166223;
    public static final int onrewind_stats_lineups_field_item_size = 2131166224;
    public static final int onrewind_stats_lineups_player_item_shirt_number_width = 2131166225;
    public static final int onrewind_stats_standings_bottom_shadow_height = 2131166226;
    public static final int onrewind_stats_standings_group_item_end_margin = 2131166227;
    public static final int onrewind_stats_standings_group_item_evolution_icon_width = 2131166228;
    public static final int onrewind_stats_standings_group_item_rank_width = 2131166229;
    public static final int onrewind_stats_standings_group_legend_item_height = 2131166230;
    public static final int onrewind_stats_standings_group_legend_start_pad = 2131166231;
    public static final int onrewind_stats_standings_group_legend_top_pad = 2131166232;
    public static final int onrewind_stats_standings_group_value_main_width = 2131166233;
    public static final int onrewind_stats_standings_group_value_width = 2131166234;
    public static final int onrewind_stats_standings_item_height = 2131166235;
    public static final int onrewind_stats_standings_knockout_divider_height = 2131166236;
    public static final int onrewind_stats_standings_knockout_item_end_margin = 2131166237;
    public static final int onrewind_stats_standings_knockout_item_start_margin = 2131166238;
    public static final int onrewind_stats_standings_knockout_legend_height = 2131166239;
    public static final int onrewind_stats_standings_knockout_legend_start_margin = 2131166240;
    public static final int onrewind_stats_standings_knockout_legend_top_margin = 2131166241;
    public static final int onrewind_stats_standings_knockout_value_width = 2131166242;
    public static final int onrewind_stats_standings_tabs_height = 2131166243;
    public static final int onrewind_stats_standings_tabs_start_margin = 2131166244;
    public static final int onrewind_stats_standings_team_logo_size = 2131166245;
    public static final int onrewind_stats_tabbar_indicator_height = 2131166246;
    public static final int onrewind_stats_tabbar_size = 2131166247;
    public static final int onrewind_stats_team_toggle_height = 2131166248;
    public static final int onrewind_stats_team_toggle_width = 2131166249;
    /**
     * The tutorial entries close the run; the final value, 2131166254, is the highest here and
     * still well below the int limit of 2147483647.
     */
    public static final int onrewind_tutorial_nav_button_bottom_margin = 2131166250;
    public static final int onrewind_tutorial_skip_height = 2131166251;
    public static final int onrewind_tutorial_skip_start_pad = 2131166252;
    public static final int onrewind_tutorial_title_bottom_margin = 2131166253;
    /**
     * A new field placed after this one would take 2131166255 to keep the values gapless and in
     * list order.
     */
    public static final int onrewind_tutorial_title_h_margin = 2131166254;
}
