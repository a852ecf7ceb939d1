/*
 * Declares the OnRewind images as abstract read-only ImageKMM properties, one per named image,
 * which a concrete implementation must override with non-null values. A caller reads a property
 * and gets whatever the implementation returns; the interface fixes no storage or caching. Several
 * names, such as onrewindMatchcastCameraIconSelected and the lineup card icons, also appear in
 * ColorResourceProvider with type ColorKMM. Because of these shared names, one class cannot
 * implement both interfaces.
 */
package com.dornemex.onrewind.resources.gen

import com.dornemex.resources.entity.ImageKMM

/**
 * Provides the OnRewind image resources as KMM wrappers.
 */
interface ImageResourceProvider {
    val onrewindControllerIcAirplay: ImageKMM

    val onrewindControllerIcChromecast: ImageKMM

    val onrewindControllerIcFastForward: ImageKMM

    val onrewindControllerIcLive: ImageKMM

    val onrewindControllerIcMatchcast: ImageKMM

    val onrewindControllerIcMultiangle: ImageKMM

    val onrewindControllerIcMulticam: ImageKMM

    val onrewindControllerIcPause: ImageKMM

    val onrewindControllerIcPlay: ImageKMM

    val onrewindControllerIcRewind: ImageKMM

    val onrewindControllerIcSettings: ImageKMM

    val onrewindControllerIcStats: ImageKMM

    val onrewindControllerIcTutorial: ImageKMM

    /**
     * The seekbar airplay and settings icons are distinct members from onrewindControllerIcAirplay
     * and onrewindControllerIcSettings. An implementation may return the same image for both
     * pairs, but it must override each member.
     */
    val onrewindControllerSeekbarIcAirplay: ImageKMM

    val onrewindControllerSeekbarIcFullscreen: ImageKMM

    val onrewindControllerSeekbarIcMinimize: ImageKMM

    val onrewindControllerSeekbarIcPip: ImageKMM

    val onrewindControllerSeekbarIcSettings: ImageKMM

    val onrewindControllerTimewheelMarkerFilterIcon: ImageKMM

    val onrewindControllerTimewheelProgressArrow: ImageKMM

    val onrewindErrorIcon: ImageKMM

    val onrewindIcBack: ImageKMM

    val onrewindIcClose: ImageKMM

    val onrewindMatchcastCameraIconSelected: ImageKMM

    val onrewindMatchcastCameraIconUnselected: ImageKMM

    val onrewindMatchcastFieldBkgFootball: ImageKMM

    /**
     * Arrow next, arrow prev and camera each come as Disabled and Enabled members, six in all. No
     * member takes a parameter, so the caller chooses by state.
     */
    val onrewindMatchcastIconArrowNextDisabled: ImageKMM

    val onrewindMatchcastIconArrowNextEnabled: ImageKMM

    val onrewindMatchcastIconArrowPrevDisabled: ImageKMM

    val onrewindMatchcastIconArrowPrevEnabled: ImageKMM

    val onrewindMatchcastIconCameraDisabled: ImageKMM

    val onrewindMatchcastIconCameraEnabled: ImageKMM

    val onrewindMatchcastStreamPlaceholder: ImageKMM

    val onrewindMultiangleClipIcList: ImageKMM

    val onrewindMultiangleClipIcNext: ImageKMM

    val onrewindMultiangleClipItemPlaceholder: ImageKMM

    val onrewindMultiangleEventIcClip: ImageKMM

    val onrewindSettingsItemArrow: ImageKMM

    val onrewindSettingsSecondaryItemTickIcon: ImageKMM

    val onrewindStatsFootballGamestatsTeamPlaceholder: ImageKMM

    val onrewindStatsFootballLatestresultsTeamPlaceholder: ImageKMM

    val onrewindStatsFootballLineupsFieldBkg: ImageKMM

    val onrewindStatsFootballLineupsIconCaptain: ImageKMM

    val onrewindStatsFootballLineupsIconGoal: ImageKMM

    val onrewindStatsFootballLineupsIconOwnGoal: ImageKMM

    val onrewindStatsFootballLineupsIconRedCard: ImageKMM

    val onrewindStatsFootballLineupsIconSubsIn: ImageKMM

    val onrewindStatsFootballLineupsIconSubsOut: ImageKMM

    val onrewindStatsFootballLineupsIconYellowCard: ImageKMM

    val onrewindStatsFootballLineupsInfoTeamPlaceholder: ImageKMM

    val onrewindStatsFootballStandingsItemTeamPlaceholder: ImageKMM

    /**
     * Standings evolution offers three icons, Down, Equal and Up.
     */
    val onrewindStatsStandingsEvolutionIconDown: ImageKMM

    val onrewindStatsStandingsEvolutionIconEqual: ImageKMM

    val onrewindStatsStandingsEvolutionIconUp: ImageKMM
}
