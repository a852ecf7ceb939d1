/*
 * Maps each image the shared code asks for to an Android drawable resource, with one eagerly built
 * val per image. Shared code reaches images only through the provider interface, and only this
 * class touches R.
 */
package com.dornemex.onrewind.resources

import com.dornemex.onrewind.R
import com.dornemex.onrewind.resources.gen.ImageResourceProvider
import com.dornemex.resources.entity.ImageKMM

/**
 * Android-side implementation of ImageResourceProvider: each image is its `R.drawable` resource id.
 */
class ImageResourceProviderImpl : ImageResourceProvider {

    /**
     * Controller icons start here. Like every field below, each ImageKMM is made once when the
     * provider is constructed, and the same instance is returned on each read. No Context is
     * needed, because only a resource id is passed.
     */
    override val onrewindControllerIcAirplay: ImageKMM = ImageKMM(R.drawable.onrewind_controller_ic_airplay)

    override val onrewindControllerIcChromecast: ImageKMM = ImageKMM(R.drawable.onrewind_controller_ic_chromecast)

    override val onrewindControllerIcFastForward: ImageKMM = ImageKMM(R.drawable.onrewind_controller_ic_fast_forward)

    override val onrewindControllerIcLive: ImageKMM = ImageKMM(R.drawable.onrewind_controller_ic_live)

    override val onrewindControllerIcMatchcast: ImageKMM = ImageKMM(R.drawable.onrewind_controller_ic_matchcast)

    override val onrewindControllerIcMultiangle: ImageKMM = ImageKMM(R.drawable.onrewind_controller_ic_multiangle)

    override val onrewindControllerIcMulticam: ImageKMM = ImageKMM(R.drawable.onrewind_controller_ic_multicam)

    /**
     * Pause and play are two fields with their own drawables rather than one image that changes.
     */
    override val onrewindControllerIcPause: ImageKMM = ImageKMM(R.drawable.onrewind_controller_ic_pause)

    override val onrewindControllerIcPlay: ImageKMM = ImageKMM(R.drawable.onrewind_controller_ic_play)

    override val onrewindControllerIcRewind: ImageKMM = ImageKMM(R.drawable.onrewind_controller_ic_rewind)

    override val onrewindControllerIcSettings: ImageKMM = ImageKMM(R.drawable.onrewind_controller_ic_settings)

    override val onrewindControllerIcStats: ImageKMM = ImageKMM(R.drawable.onrewind_controller_ic_stats)

    override val onrewindControllerIcTutorial: ImageKMM = ImageKMM(R.drawable.onrewind_controller_ic_tutorial)

    /**
     * The seekbar's airplay and settings icons have their own drawables, separate from the
     * controller ones above, so changing one set leaves the other as it is.
     */
    override val onrewindControllerSeekbarIcAirplay: ImageKMM = ImageKMM(R.drawable.onrewind_controller_seekbar_ic_airplay)

    override val onrewindControllerSeekbarIcFullscreen: ImageKMM = ImageKMM(R.drawable.onrewind_controller_seekbar_ic_fullscreen)

    override val onrewindControllerSeekbarIcMinimize: ImageKMM = ImageKMM(R.drawable.onrewind_controller_seekbar_ic_minimize)

    override val onrewindControllerSeekbarIcPip: ImageKMM = ImageKMM(R.drawable.onrewind_controller_seekbar_ic_pip)

    override val onrewindControllerSeekbarIcSettings: ImageKMM = ImageKMM(R.drawable.onrewind_controller_seekbar_ic_settings)

    /**
     * Time wheel images: the marker filter icon and the progress arrow, one drawable each.
     */
    override val onrewindControllerTimewheelMarkerFilterIcon: ImageKMM = ImageKMM(R.drawable.onrewind_controller_timewheel_marker_filter_icon)

    override val onrewindControllerTimewheelProgressArrow: ImageKMM = ImageKMM(R.drawable.onrewind_controller_timewheel_progress_arrow)

    /**
     * Images not tied to one panel: the error icon and the back and close icons.
     */
    override val onrewindErrorIcon: ImageKMM = ImageKMM(R.drawable.onrewind_error_icon)

    override val onrewindIcBack: ImageKMM = ImageKMM(R.drawable.onrewind_ic_back)

    override val onrewindIcClose: ImageKMM = ImageKMM(R.drawable.onrewind_ic_close)

    /**
     * Matchcast images come in pairs of states (selected and unselected, enabled and disabled),
     * with one drawable per state. The caller chooses which field to read; this class keeps no
     * state.
     */
    override val onrewindMatchcastCameraIconSelected: ImageKMM = ImageKMM(R.drawable.onrewind_matchcast_camera_icon_selected)

    override val onrewindMatchcastCameraIconUnselected: ImageKMM = ImageKMM(R.drawable.onrewind_matchcast_camera_icon_unselected)

    override val onrewindMatchcastFieldBkgFootball: ImageKMM = ImageKMM(R.drawable.onrewind_matchcast_field_bkg_football)

    override val onrewindMatchcastIconArrowNextDisabled: ImageKMM = ImageKMM(R.drawable.onrewind_matchcast_icon_arrow_next_disabled)

    override val onrewindMatchcastIconArrowNextEnabled: ImageKMM = ImageKMM(R.drawable.onrewind_matchcast_icon_arrow_next_enabled)

    override val onrewindMatchcastIconArrowPrevDisabled: ImageKMM = ImageKMM(R.drawable.onrewind_matchcast_icon_arrow_prev_disabled)

    override val onrewindMatchcastIconArrowPrevEnabled: ImageKMM = ImageKMM(R.drawable.onrewind_matchcast_icon_arrow_prev_enabled)

    override val onrewindMatchcastIconCameraDisabled: ImageKMM = ImageKMM(R.drawable.onrewind_matchcast_icon_camera_disabled)

    override val onrewindMatchcastIconCameraEnabled: ImageKMM = ImageKMM(R.drawable.onrewind_matchcast_icon_camera_enabled)

    /**
     * One of the two placeholders outside the stats group; the multiangle clip item has the other.
     */
    override val onrewindMatchcastStreamPlaceholder: ImageKMM = ImageKMM(R.drawable.onrewind_matchcast_stream_placeholder)

    /**
     * Multiangle images: list, next, clip item placeholder and event clip icon.
     */
    override val onrewindMultiangleClipIcList: ImageKMM = ImageKMM(R.drawable.onrewind_multiangle_clip_ic_list)

    override val onrewindMultiangleClipIcNext: ImageKMM = ImageKMM(R.drawable.onrewind_multiangle_clip_ic_next)

    override val onrewindMultiangleClipItemPlaceholder: ImageKMM = ImageKMM(R.drawable.onrewind_multiangle_clip_item_placeholder)

    override val onrewindMultiangleEventIcClip: ImageKMM = ImageKMM(R.drawable.onrewind_multiangle_event_ic_clip)

    /**
     * Settings rows use the arrow, and secondary items use the tick.
     */
    override val onrewindSettingsItemArrow: ImageKMM = ImageKMM(R.drawable.onrewind_settings_item_arrow)

    override val onrewindSettingsSecondaryItemTickIcon: ImageKMM = ImageKMM(R.drawable.onrewind_settings_secondary_item_tick_icon)

    /**
     * Team placeholders are separate per stats screen (game stats, latest results, lineups info,
     * standings item). Each screen reads its own field, so changing one drawable leaves the others
     * unchanged.
     */
    override val onrewindStatsFootballGamestatsTeamPlaceholder: ImageKMM = ImageKMM(R.drawable.onrewind_stats_football_gamestats_team_placeholder)

    override val onrewindStatsFootballLatestresultsTeamPlaceholder: ImageKMM = ImageKMM(R.drawable.onrewind_stats_football_latestresults_team_placeholder)

    /**
     * Lineups images: the field background and one drawable for each of captain, goal, own goal,
     * both cards and both substitution directions.
     */
    override val onrewindStatsFootballLineupsFieldBkg: ImageKMM = ImageKMM(R.drawable.onrewind_stats_football_lineups_field_bkg)

    override val onrewindStatsFootballLineupsIconCaptain: ImageKMM = ImageKMM(R.drawable.onrewind_stats_football_lineups_icon_captain)

    override val onrewindStatsFootballLineupsIconGoal: ImageKMM = ImageKMM(R.drawable.onrewind_stats_football_lineups_icon_goal)

    override val onrewindStatsFootballLineupsIconOwnGoal: ImageKMM = ImageKMM(R.drawable.onrewind_stats_football_lineups_icon_own_goal)

    override val onrewindStatsFootballLineupsIconRedCard: ImageKMM = ImageKMM(R.drawable.onrewind_stats_football_lineups_icon_red_card)

    override val onrewindStatsFootballLineupsIconSubsIn: ImageKMM = ImageKMM(R.drawable.onrewind_stats_football_lineups_icon_subs_in)

    override val onrewindStatsFootballLineupsIconSubsOut: ImageKMM = ImageKMM(R.drawable.onrewind_stats_football_lineups_icon_subs_out)

    override val onrewindStatsFootballLineupsIconYellowCard: ImageKMM = ImageKMM(R.drawable.onrewind_stats_football_lineups_icon_yellow_card)

    override val onrewindStatsFootballLineupsInfoTeamPlaceholder: ImageKMM = ImageKMM(R.drawable.onrewind_stats_football_lineups_info_team_placeholder)

    override val onrewindStatsFootballStandingsItemTeamPlaceholder: ImageKMM = ImageKMM(R.drawable.onrewind_stats_football_standings_item_team_placeholder)

    /**
     * Standings evolution has three images (down, equal and up). These are the only stats images
     * here without football in their names.
     */
    override val onrewindStatsStandingsEvolutionIconDown: ImageKMM = ImageKMM(R.drawable.onrewind_stats_standings_evolution_icon_down)

    override val onrewindStatsStandingsEvolutionIconEqual: ImageKMM = ImageKMM(R.drawable.onrewind_stats_standings_evolution_icon_equal)

    override val onrewindStatsStandingsEvolutionIconUp: ImageKMM = ImageKMM(R.drawable.onrewind_stats_standings_evolution_icon_up)
}
