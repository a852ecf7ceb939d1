package com.dornemex.onrewind.resources

import com.dornemex.onrewind.R
import com.dornemex.onrewind.resources.gen.StringResourceProvider
import com.dornemex.resources.entity.AndroidStringKMM
import com.dornemex.resources.entity.StringKMM

/**
 * Maps each StringResourceProvider entry to its Android string resource by wrapping the R.string
 * id in AndroidStringKMM. No Context is available here, so no text is looked up in this class; the
 * returned StringKMM carries the id (and any argument) to whoever resolves it. Removing or
 * renaming a key in the string resources breaks compilation at its R.string reference, but
 * pointing a method at the wrong existing key still compiles and only shows the wrong text, so
 * keep each method name and its key in step.
 */
class StringResourceProviderImpl : StringResourceProvider {
    /**
     * Every other getter takes no arguments and holds plain text. Adding a placeholder to one of
     * these resources would need a matching parameter here and in StringResourceProvider, as done
     * for getOnrewindMultiangleNumberOfClips.
     */
    override fun getOnrewindFilterMarkersTitle(): StringKMM =
        AndroidStringKMM(R.string.onrewind_filter_markers_title)

    override fun getOnrewindSelectPeriodTitle(): StringKMM =
        AndroidStringKMM(R.string.onrewind_select_period_title)

    override fun getOnrewindFilterConfirm(): StringKMM =
        AndroidStringKMM(R.string.onrewind_filter_confirm)

    override fun getOnrewindFilterTypeAll(): StringKMM =
        AndroidStringKMM(R.string.onrewind_filter_type_all)

    override fun getOnrewindMulticamTitle(): StringKMM =
        AndroidStringKMM(R.string.onrewind_multicam_title)

    override fun getOnrewindMulticamMainView(): StringKMM =
        AndroidStringKMM(R.string.onrewind_multicam_main_view)

    override fun getOnrewindMatchcastTitle(): StringKMM =
        AndroidStringKMM(R.string.onrewind_matchcast_title)

    override fun getOnrewindMatchcastMainView(): StringKMM =
        AndroidStringKMM(R.string.onrewind_matchcast_main_view)

    override fun getOnrewindSettingsVideoQuality(): StringKMM =
        AndroidStringKMM(R.string.onrewind_settings_video_quality)

    override fun getOnrewindSettingsVideoQualityAuto(): StringKMM =
        AndroidStringKMM(R.string.onrewind_settings_video_quality_auto)

    override fun getOnrewindSettingsAudioLanguage(): StringKMM =
        AndroidStringKMM(R.string.onrewind_settings_audio_language)

    override fun getOnrewindSettingsVideoSpeed(): StringKMM =
        AndroidStringKMM(R.string.onrewind_settings_video_speed)

    override fun getOnrewindSettingsTutorial(): StringKMM =
        AndroidStringKMM(R.string.onrewind_settings_tutorial)

    override fun getOnrewindSettingsSpeedNormal(): StringKMM =
        AndroidStringKMM(R.string.onrewind_settings_speed_normal)

    override fun getOnrewindSettingsHelp(): StringKMM =
        AndroidStringKMM(R.string.onrewind_settings_help)

    override fun getOnrewindPlaceholderDefaultMessage(): StringKMM =
        AndroidStringKMM(R.string.onrewind_placeholder_default_message)

    override fun getOnrewindErrorScreenServiceUnavailable(): StringKMM =
        AndroidStringKMM(R.string.onrewind_error_screen_service_unavailable)

    override fun getOnrewindErrorScreenNoConnection(): StringKMM =
        AndroidStringKMM(R.string.onrewind_error_screen_no_connection)

    override fun getOnrewindPlaybackErrorDefaultMessage(): StringKMM =
        AndroidStringKMM(R.string.onrewind_playback_error_default_message)

    override fun getOnrewindTutorialStart(): StringKMM =
        AndroidStringKMM(R.string.onrewind_tutorial_start)

    override fun getOnrewindTutorialSkip(): StringKMM =
        AndroidStringKMM(R.string.onrewind_tutorial_skip)

    override fun getOnrewindTutorialNext(): StringKMM =
        AndroidStringKMM(R.string.onrewind_tutorial_next)

    override fun getOnrewindTutorialPrev(): StringKMM =
        AndroidStringKMM(R.string.onrewind_tutorial_prev)

    override fun getOnrewindTutorialTutorialAvailableInSettings(): StringKMM =
        AndroidStringKMM(R.string.onrewind_tutorial_tutorial_available_in_settings)

    override fun getOnrewindTutorialPageTitleTimeWheel(): StringKMM =
        AndroidStringKMM(R.string.onrewind_tutorial_page_title_time_wheel)

    override fun getOnrewindTutorialPageTitlePeriods(): StringKMM =
        AndroidStringKMM(R.string.onrewind_tutorial_page_title_periods)

    override fun getOnrewindTutorialPageTitleFilters(): StringKMM =
        AndroidStringKMM(R.string.onrewind_tutorial_page_title_filters)

    override fun getOnrewindTutorialPageTitleMulticam(): StringKMM =
        AndroidStringKMM(R.string.onrewind_tutorial_page_title_multicam)

    override fun getOnrewindTutorialPageTitleMatchcast(): StringKMM =
        AndroidStringKMM(R.string.onrewind_tutorial_page_title_matchcast)

    override fun getOnrewindTutorialPageTitleLiveRewind(): StringKMM =
        AndroidStringKMM(R.string.onrewind_tutorial_page_title_live_rewind)

    override fun getOnrewindTutorialPageTitleIntro(): StringKMM =
        AndroidStringKMM(R.string.onrewind_tutorial_page_title_intro)

    override fun getOnrewindTutorialPageTitleVodRewind(): StringKMM =
        AndroidStringKMM(R.string.onrewind_tutorial_page_title_vod_rewind)

    override fun getOnrewindTutorialPageTitleStats(): StringKMM =
        AndroidStringKMM(R.string.onrewind_tutorial_page_title_stats)

    override fun getOnrewindTimewheelPeriod(): StringKMM =
        AndroidStringKMM(R.string.onrewind_timewheel_period)

    override fun getOnrewindTimewheelAction(): StringKMM =
        AndroidStringKMM(R.string.onrewind_timewheel_action)

    override fun getOnrewindTimewheelFilter(): StringKMM =
        AndroidStringKMM(R.string.onrewind_timewheel_filter)

    override fun getOnrewindStatsTabGameStats(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_tab_game_stats)

    override fun getOnrewindStatsTabLineups(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_tab_lineups)

    override fun getOnrewindStatsTabTable(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_tab_table)

    override fun getOnrewindStatsTabLatestResults(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_tab_latest_results)

    override fun getOnrewindStatsGameStatsPossession(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_possession)

    override fun getOnrewindStatsGameStatsTotalShots(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_total_shots)

    override fun getOnrewindStatsGameStatsShotsOnTarget(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_shots_on_target)

    override fun getOnrewindStatsGameStatsCorners(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_corners)

    override fun getOnrewindStatsGameStatsFreeKicks(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_free_kicks)

    override fun getOnrewindStatsGameStatsOffsides(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_offsides)

    override fun getOnrewindStatsGameStatsFouls(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_fouls)

    override fun getOnrewindStatsGameStatsYellowCards(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_yellow_cards)

    override fun getOnrewindStatsGameStatsRedCards(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_red_cards)

    override fun getOnrewindStatsGameStatsTotalShotsSuccess(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_total_shots_success)

    override fun getOnrewindStatsLineupsTactic(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_lineups_tactic)

    override fun getOnrewindStatsLineupsCoach(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_lineups_coach)

    override fun getOnrewindStatsLineupsStartup(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_lineups_startup)

    override fun getOnrewindStatsLineupsSubstitutes(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_lineups_substitutes)

    /**
     * Legend entries for the group table. The knockout table has its own legend entries further
     * down, so a change to one table's columns does not touch the other's.
     */
    override fun getOnrewindStatsTableGroupLegendGamesPlayed(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_table_group_legend_games_played)

    override fun getOnrewindStatsTableGroupLegendWins(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_table_group_legend_wins)

    override fun getOnrewindStatsTableGroupLegendDraws(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_table_group_legend_draws)

    override fun getOnrewindStatsTableGroupLegendLoses(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_table_group_legend_loses)

    override fun getOnrewindStatsTableGroupLegendPoints(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_table_group_legend_points)

    override fun getOnrewindStatsTableKnockoutLegendFirstLeg(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_table_knockout_legend_first_leg)

    override fun getOnrewindStatsTableKnockoutLegendSecondLeg(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_table_knockout_legend_second_leg)

    override fun getOnrewindStatsTableKnockoutLegendAggregate(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_table_knockout_legend_aggregate)

    override fun getOnrewindStatsNoData(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_no_data)

    /**
     * Stage and round labels for the table tab. Each round has its own entry, so an added round
     * needs a new resource key and a new method, not a reused one.
     */
    override fun getOnrewindStatsTableGroup(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_table_group)

    override fun getOnrewindStatsTableGroupStage(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_table_group_stage)

    override fun getOnrewindStatsTableKnockoutStage(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_table_knockout_stage)

    override fun getOnrewindStatsTableFinal(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_table_final)

    override fun getOnrewindStatsTableSemiFinal(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_table_semi_final)

    override fun getOnrewindStatsTableQuarterFinal(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_table_quarter_final)

    override fun getOnrewindStatsTableRoundOf16(): StringKMM =
        AndroidStringKMM(R.string.onrewind_stats_table_round_of_16)

    override fun getOnrewindErrorRetry(): StringKMM =
        AndroidStringKMM(R.string.onrewind_error_retry)

    override fun getOnrewindErrorClose(): StringKMM =
        AndroidStringKMM(R.string.onrewind_error_close)

    override fun getOnrewindControllerSeekLive(): StringKMM =
        AndroidStringKMM(R.string.onrewind_controller_seek_live)

    override fun getOnrewindMultiangleTitle(): StringKMM =
        AndroidStringKMM(R.string.onrewind_multiangle_title)

    /**
     * The only entry that takes an argument. The count arrives already as a StringKMM, not a
     * number, so the caller decides how it is formatted. It is passed along unchanged next to the
     * resource id, so the onrewind_multiangle_number_of_clips text needs a placeholder for it in
     * every translation.
     */
    override fun getOnrewindMultiangleNumberOfClips(numberOfClips: StringKMM): StringKMM =
        AndroidStringKMM(R.string.onrewind_multiangle_number_of_clips, numberOfClips)

    override fun getOnrewindMultiangleBackToGame(): StringKMM =
        AndroidStringKMM(R.string.onrewind_multiangle_back_to_game)

    override fun getOnrewindMultiangleListOfClips(): StringKMM =
        AndroidStringKMM(R.string.onrewind_multiangle_list_of_clips)

    override fun getOnrewindMultiangleNextClip(): StringKMM =
        AndroidStringKMM(R.string.onrewind_multiangle_next_clip)

    override fun getOnrewindMultiangleEventTitle(): StringKMM =
        AndroidStringKMM(R.string.onrewind_multiangle_event_title)
}
