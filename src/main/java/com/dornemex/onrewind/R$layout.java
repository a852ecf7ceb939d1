/*
 * Holds one int constant per layout, 44 in all, with consecutive values. They start at 2131558720
 * and rise by exactly one per field in ASCII name order. So the last,
 * onrewind_view_stats_team_toogle_button, is 2131558720 + 43 = 2131558763. Callers pass these
 * where an Android API expects a layout id, and as constant variables they are copied into those
 * callers when compiled.
 */
package com.dornemex.onrewind;

/**
 * Abstract with only static members, it serves as a namespace that is never instantiated.
 */
public abstract class R$layout {
   /**
    * Every layout value lies above the highest view id in R$id, 2131363637, so no layout constant
    * equals a view constant.
    */
   public static final int onrewind_cast_player_view_overlay = 2131558720;
   public static final int onrewind_common_full_error_cell = 2131558721;
   public static final int onrewind_common_full_loader_cell = 2131558722;
   public static final int onrewind_controller_media_controls_enriched = 2131558723;
   public static final int onrewind_controller_media_controls_normal = 2131558724;
   public static final int onrewind_fragment_player = 2131558725;
   public static final int onrewind_fragment_player_land = 2131558726;
   public static final int onrewind_list_item_picker_filler = 2131558727;
   public static final int onrewind_list_item_picker_item = 2131558728;
   public static final int onrewind_page_error = 2131558729;
   public static final int onrewind_page_loading = 2131558730;
   public static final int onrewind_period_selector_view_page = 2131558731;
   public static final int onrewind_settings_list_item = 2131558732;
   public static final int onrewind_settings_list_item_category = 2131558733;
   /**
    * A name that is a prefix of another sorts first. So
    * onrewind_settings_list_item_category_tutorial follows ..._category, taking 2131558734 after
    * 2131558733.
    */
   public static final int onrewind_settings_list_item_category_tutorial = 2131558734;
   public static final int onrewind_stats_football_game_double_stats_item = 2131558735;
   public static final int onrewind_stats_football_game_possession_list_item = 2131558736;
   public static final int onrewind_stats_football_game_score_list_item = 2131558737;
   public static final int onrewind_stats_football_game_score_separator_list_item = 2131558738;
   public static final int onrewind_stats_football_game_single_stats_list_item = 2131558739;
   public static final int onrewind_stats_football_game_stats_cell = 2131558740;
   public static final int onrewind_stats_football_latest_result_match_list_item = 2131558741;
   public static final int onrewind_stats_football_lineups_cell = 2131558742;
   public static final int onrewind_stats_football_lineups_map_cell = 2131558743;
   public static final int onrewind_stats_football_lineups_player_list_item = 2131558744;
   public static final int onrewind_stats_standings_divider = 2131558745;
   public static final int onrewind_stats_standings_group_legend = 2131558746;
   public static final int onrewind_stats_standings_group_standing = 2131558747;
   public static final int onrewind_stats_standings_knockout_item = 2131558748;
   public static final int onrewind_stats_standings_knockout_legend = 2131558749;
   public static final int onrewind_stats_view_content_tabs = 2131558750;
   public static final int onrewind_stats_view_football_latest_result = 2131558751;
   public static final int onrewind_stats_view_recycler = 2131558752;
   public static final int onrewind_stats_view_standings = 2131558753;
   public static final int onrewind_view_controller = 2131558754;
   public static final int onrewind_view_football_lineup_item = 2131558755;
   public static final int onrewind_view_landscape_tutorial = 2131558756;
   public static final int onrewind_view_marker_filter = 2131558757;
   public static final int onrewind_view_matchcast_land = 2131558758;
   public static final int onrewind_view_period_selector = 2131558759;
   public static final int onrewind_view_play_pause_controls = 2131558760;
   public static final int onrewind_view_player_placeholder = 2131558761;
   public static final int onrewind_view_settings_land = 2131558762;
   /**
    * The run has no gaps, so no value between 2131558720 and 2131558763 is free for a new constant
    * without changing an existing one.
    */
   public static final int onrewind_view_stats_team_toogle_button = 2131558763;
}
