/*
 * Maps every key of the shared StringResourceProvider contract to an Android string resource id,
 * so common code can ask for UI text by property while the Android side supplies the matching
 * R.string reference. Each member wraps one id in AndroidStringKMM, and no Context or Resources
 * object is touched, so no text is resolved in this class. The class keeps no state, so its
 * members can be read in any order. The one function differs from the properties by also handing a
 * caller-supplied StringKMM to the wrapper along with the id.
 */
package com.dornemex.onrewind.resources

import com.dornemex.onrewind.R
import com.dornemex.onrewind.resources.gen.StringResourceProvider
import com.dornemex.resources.entity.AndroidStringKMM
import com.dornemex.resources.entity.StringKMM

/**
 * Has no constructor parameters and no fields, so every instance behaves the same and one can be
 * shared freely.
 */
class StringResourceProviderImpl : StringResourceProvider {
    /**
     * Each member is a get() accessor rather than an initialized property, so every read builds a
     * new AndroidStringKMM and nothing is cached here. The id follows the property name in snake
     * case, for example onrewindFilterMarkersTitle reads R.string.onrewind_filter_markers_title.
     */
    override val onrewindFilterMarkersTitle: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_filter_markers_title)

    override val onrewindSelectPeriodTitle: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_select_period_title)

    override val onrewindFilterConfirm: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_filter_confirm)

    override val onrewindFilterTypeAll: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_filter_type_all)

    /**
     * The multicam and matchcast pairs below follow the same pattern, each with a title and a
     * main-view label.
     */
    override val onrewindMulticamTitle: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_multicam_title)

    override val onrewindMulticamMainView: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_multicam_main_view)

    override val onrewindMatchcastTitle: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_matchcast_title)

    override val onrewindMatchcastMainView: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_matchcast_main_view)

    /**
     * The settings keys point at labels only; any values such as the selected quality or speed are
     * not supplied through this provider.
     */
    override val onrewindSettingsVideoQuality: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_settings_video_quality)

    override val onrewindSettingsVideoQualityAuto: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_settings_video_quality_auto)

    override val onrewindSettingsAudioLanguage: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_settings_audio_language)

    override val onrewindSettingsVideoSpeed: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_settings_video_speed)

    override val onrewindSettingsTutorial: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_settings_tutorial)

    override val onrewindSettingsSpeedNormal: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_settings_speed_normal)

    override val onrewindSettingsHelp: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_settings_help)

    /**
     * The placeholder and error-screen keys are plain ids with no format argument, so callers
     * cannot insert details such as an error code through them.
     */
    override val onrewindPlaceholderDefaultMessage: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_placeholder_default_message)

    override val onrewindErrorScreenServiceUnavailable: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_error_screen_service_unavailable)

    override val onrewindErrorScreenNoConnection: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_error_screen_no_connection)

    override val onrewindPlaybackErrorDefaultMessage: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_playback_error_default_message)

    /**
     * The tutorial navigation keys keep the doubled word in
     * onrewindTutorialTutorialAvailableInSettings because the resource id repeats it, as
     * onrewind_tutorial_tutorial_available_in_settings.
     */
    override val onrewindTutorialStart: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_tutorial_start)

    override val onrewindTutorialSkip: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_tutorial_skip)

    override val onrewindTutorialNext: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_tutorial_next)

    override val onrewindTutorialPrev: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_tutorial_prev)

    override val onrewindTutorialTutorialAvailableInSettings: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_tutorial_tutorial_available_in_settings)

    /**
     * Page titles are separate properties rather than one function taking a page key, so adding a
     * tutorial page needs a new resource, a new contract member and a new override here.
     */
    override val onrewindTutorialPageTitleTimeWheel: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_tutorial_page_title_time_wheel)

    override val onrewindTutorialPageTitlePeriods: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_tutorial_page_title_periods)

    override val onrewindTutorialPageTitleFilters: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_tutorial_page_title_filters)

    override val onrewindTutorialPageTitleMulticam: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_tutorial_page_title_multicam)

    override val onrewindTutorialPageTitleMatchcast: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_tutorial_page_title_matchcast)

    override val onrewindTutorialPageTitleLiveRewind: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_tutorial_page_title_live_rewind)

    override val onrewindTutorialPageTitleIntro: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_tutorial_page_title_intro)

    override val onrewindTutorialPageTitleVodRewind: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_tutorial_page_title_vod_rewind)

    override val onrewindTutorialPageTitleStats: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_tutorial_page_title_stats)

    /**
     * Time-wheel labels are fixed ids, so switching between period, action and filter modes is
     * decided by the caller.
     */
    override val onrewindTimewheelPeriod: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_timewheel_period)

    override val onrewindTimewheelAction: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_timewheel_action)

    override val onrewindTimewheelFilter: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_timewheel_filter)

    /**
     * Stats tab titles come first, then one block of keys per tab below.
     */
    override val onrewindStatsTabGameStats: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_tab_game_stats)

    override val onrewindStatsTabLineups: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_tab_lineups)

    override val onrewindStatsTabTable: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_tab_table)

    override val onrewindStatsTabLatestResults: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_tab_latest_results)

    /**
     * Game-stat row labels carry no numbers; the values shown beside them are not part of this
     * provider.
     */
    override val onrewindStatsGameStatsPossession: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_possession)

    override val onrewindStatsGameStatsTotalShots: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_total_shots)

    override val onrewindStatsGameStatsShotsOnTarget: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_shots_on_target)

    override val onrewindStatsGameStatsCorners: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_corners)

    override val onrewindStatsGameStatsFreeKicks: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_free_kicks)

    override val onrewindStatsGameStatsOffsides: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_offsides)

    override val onrewindStatsGameStatsFouls: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_fouls)

    override val onrewindStatsGameStatsYellowCards: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_yellow_cards)

    override val onrewindStatsGameStatsRedCards: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_red_cards)

    override val onrewindStatsGameStatsTotalShotsSuccess: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_game_stats_total_shots_success)

    /**
     * The lineup headings are plain ids like the other keys.
     */
    override val onrewindStatsLineupsTactic: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_lineups_tactic)

    override val onrewindStatsLineupsCoach: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_lineups_coach)

    override val onrewindStatsLineupsStartup: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_lineups_startup)

    override val onrewindStatsLineupsSubstitutes: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_lineups_substitutes)

    /**
     * Group-table legend keys, one per standings column.
     */
    override val onrewindStatsTableGroupLegendGamesPlayed: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_table_group_legend_games_played)

    override val onrewindStatsTableGroupLegendWins: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_table_group_legend_wins)

    override val onrewindStatsTableGroupLegendDraws: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_table_group_legend_draws)

    override val onrewindStatsTableGroupLegendLoses: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_table_group_legend_loses)

    override val onrewindStatsTableGroupLegendPoints: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_table_group_legend_points)

    /**
     * Knockout legend keys cover the two legs and the aggregate.
     */
    override val onrewindStatsTableKnockoutLegendFirstLeg: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_table_knockout_legend_first_leg)

    override val onrewindStatsTableKnockoutLegendSecondLeg: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_table_knockout_legend_second_leg)

    override val onrewindStatsTableKnockoutLegendAggregate: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_table_knockout_legend_aggregate)

    /**
     * Returned as its own key, separate from the table and lineup sections around it.
     */
    override val onrewindStatsNoData: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_no_data)

    /**
     * Stage names run from the group stage to the final. Numbers in ids come straight from the
     * property name, so onrewindStatsTableRoundOf16 reads
     * R.string.onrewind_stats_table_round_of_16.
     */
    override val onrewindStatsTableGroup: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_table_group)

    override val onrewindStatsTableGroupStage: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_table_group_stage)

    override val onrewindStatsTableKnockoutStage: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_table_knockout_stage)

    override val onrewindStatsTableFinal: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_table_final)

    override val onrewindStatsTableSemiFinal: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_table_semi_final)

    override val onrewindStatsTableQuarterFinal: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_table_quarter_final)

    override val onrewindStatsTableRoundOf16: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_stats_table_round_of_16)

    /**
     * Retry and close are separate keys from the error-screen messages above, so a screen pairs a
     * message with its action labels itself.
     */
    override val onrewindErrorRetry: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_error_retry)

    override val onrewindErrorClose: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_error_close)

    override val onrewindControllerSeekLive: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_controller_seek_live)

    /**
     * The multi-angle keys below include the only parameterized entry in this class.
     */
    override val onrewindMultiangleTitle: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_multiangle_title)

    /**
     * Unlike the other members, this takes a StringKMM and hands it to AndroidStringKMM next to
     * the resource id. The count therefore arrives already wrapped as a StringKMM rather than as
     * an Int, and it is not checked or changed here.
     */
    override fun getOnrewindMultiangleNumberOfClips(numberOfClips: StringKMM): StringKMM =
        AndroidStringKMM(R.string.onrewind_multiangle_number_of_clips, numberOfClips)

    /**
     * The remaining multi-angle keys go back to the plain single-id form.
     */
    override val onrewindMultiangleBackToGame: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_multiangle_back_to_game)

    override val onrewindMultiangleListOfClips: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_multiangle_list_of_clips)

    override val onrewindMultiangleNextClip: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_multiangle_next_clip)

    override val onrewindMultiangleEventTitle: StringKMM get() =
        AndroidStringKMM(R.string.onrewind_multiangle_event_title)
}
