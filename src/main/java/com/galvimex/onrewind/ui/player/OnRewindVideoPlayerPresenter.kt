/*
 * Turns calls from the screen into values pushed onto the controller's and playback's subjects
 * with onNext, and exposes their streams back as getters. The presenter stores nothing itself:
 * setters for flags, markers, timeline info and offset go to the controller, while seek, track and
 * speed selection go to the playback. The getters return those same streams unchanged, except
 * progress, which maps each playback emission to its progress value. setEventModules derives eight
 * controller flags from one module set.
 */
package com.galvimex.onrewind.ui.player

import com.galvimex.dioptra.core.AudioTrack
import com.galvimex.dioptra.core.VideoPlayback
import com.galvimex.dioptra.core.VideoPlayerPresenter
import com.galvimex.dioptra.core.VideoTrack
import com.galvimex.dioptra.core.VisibilityEvent
import com.galvimex.onrewind.domain.entity.event.Marker
import com.galvimex.onrewind.domain.entity.event.OnRewindModule
import com.galvimex.onrewind.domain.entity.event.TimelineInfo
import com.galvimex.onrewind.mediacontroller.controller.OnRewindControllerPresenter

import io.reactivex.Observable

open class OnRewindVideoPlayerPresenter<SOURCE_TYPE, PLAYBACK : VideoPlayback<SOURCE_TYPE>>(
        controller: OnRewindControllerPresenter,
        playback: PLAYBACK
) : VideoPlayerPresenter<OnRewindControllerPresenter, SOURCE_TYPE, PLAYBACK>(controller, playback) {

    /**
     * Subscribers to the markers getter below receive the lists pushed here, since both use the
     * same controller subject.
     */
    fun setMarkers(markers: List<Marker>) {
        controller.markers.onNext(markers)
    }

    fun setTimelineInfo(info: TimelineInfo) {
        controller.timelineInfo.onNext(info)
    }


    fun setStatsVisibility(visible: Boolean) = controller.statsVisibility.onNext(visible)

    fun setLive(live: Boolean) = controller.isLive.onNext(live)

    fun setChatVisibility(visible: Boolean) = controller.chatVisibility.onNext(visible)

    fun setShareEnabled(enabled: Boolean) = controller.shareEnabled.onNext(enabled)

    fun setTutorialVisibility(visible: Boolean) = controller.tutorialVisibility.onNext(visible)

    fun setMulticamVisibility(visible: Boolean) = controller.multicamVisibility.onNext(visible)

    fun setSettingsVisibility(visible: Boolean) = controller.settingsVisibility.onNext(visible)

    fun setWheelFilterPeriodButtonsVisibility(visible: Boolean) = controller.periodFilterVisibility.onNext(visible)

    fun setLikeEnabled(enabled: Boolean) = controller.likeEnabled.onNext(enabled)

    /**
     * Seeking goes straight to the playback, not through the controller.
     */
    fun seek(position: Long) = playback.seek.onNext(position)

    /**
     * Sends a SOFT event, unlike the force methods, which send FORCE or ACCEPT_SOFT.
     */
    fun showControls(visible: Boolean) {
        controller.visibilityChange.onNext(VisibilityEvent.SOFT(visible))
    }

    fun forceShowControls(force: Boolean) {
        // With false, this emits ACCEPT_SOFT rather than FORCE(false), the same event
        // forceHideControls(false) sends, so both calls with false emit identical events.
        controller.visibilityChange.onNext(if (force) VisibilityEvent.FORCE(true) else VisibilityEvent.ACCEPT_SOFT)
    }

    fun forceHideControls(force: Boolean) {
        controller.visibilityChange.onNext(if (force) VisibilityEvent.FORCE(false) else VisibilityEvent.ACCEPT_SOFT)
    }


    fun selectVideoTrack(track: VideoTrack) {
        playback.videoTrack.onNext(track)
    }

    fun selectAudioTrack(audioTrack: AudioTrack) {
        playback.audioTrack.onNext(audioTrack)
    }

    fun selectPlaybackSpeed(speed: Float) {
        playback.playbackSpeed.onNext(speed)
    }

    fun offset(offset: Long) {
        controller.offset.onNext(offset)
    }

    /**
     * Each change sets every flag from the whole set, so a module dropped from the set gets false.
     */
    fun setEventModules(modules: Set<OnRewindModule>) {
        // For example, modules = {LIKE, CHAT} pushes true for like and chat and false for the
        // other six flags.
        setLikeEnabled(modules.contains(OnRewindModule.LIKE))
        setShareEnabled(modules.contains(OnRewindModule.SHARE))
        // MARKERS drives the period filter buttons; the marker list itself is set separately
        // through setMarkers.
        setWheelFilterPeriodButtonsVisibility(modules.contains(OnRewindModule.MARKERS))
        setMulticamVisibility(modules.contains(OnRewindModule.MULTICAM))
        setStatsVisibility(modules.contains(OnRewindModule.STATS))
        setChatVisibility(modules.contains(OnRewindModule.CHAT))
        setSettingsVisibility(modules.contains(OnRewindModule.SETTINGS))
        setTutorialVisibility(modules.contains(OnRewindModule.TUTORIAL))
    }


    val navigateUpClick get() = controller.navigateUpClick
    val markers get() = controller.markers
    val timelineInfo get() = controller.timelineInfo
    val isPlaybackSpeedSupported get() = playback.isPlaybackSpeedSupported

    /**
     * Playback emits objects carrying a progress field; only that Long reaches subscribers.
     */
    val progress: Observable<Long> get() = playback.progress.map { it.progress }

    val videoTrack get() = playback.videoTrack

    val audioTrack get() = playback.audioTrack

    val playbackSpeed get() = playback.playbackSpeed

    val availableVideoTracks get() = playback.availableVideoTracks

    val availableAudioTracks get() = playback.availableAudioTracks

    val likeClick get() = controller.likeClick

    val shareClick get() = controller.shareClick

    val statsClick get() = controller.statsClick

    val tutorialClick get() = controller.tutorialClick

    val multicamClick get() = controller.multicamClick

    val filterClick get() = controller.filterClick

    val periodClick get() = controller.periodClick

    val settingsClick get() = controller.settingsClick
}
