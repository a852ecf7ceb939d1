/*
 * Turns a SettingsState into a SettingsUiState for the settings menu, picking one of four screens
 * by state.screen and filling it with styled labels, icons and click callbacks taken from rp. Each
 * callback is a lambda field that forwards a SettingsInput.UI event to consumer, so the UI models
 * hold only a function and every user action reaches consumer as input. The category list shows
 * the video and audio entries only when there are at least two tracks and the selected one is
 * found. It shows the speed entry only when speed change is supported, and always ends with the
 * tutorial entry. The track and speed screens mark the selected item with a separate text style.
 */
package com.dornemex.onrewind.feature.settings

import com.dornemex.kmm.gaba.base.store.InputConsumer
import com.dornemex.kmm.gaba.base.store.StateUiMapper
import com.dornemex.onrewind.domain.models.player.AudioTrack
import com.dornemex.onrewind.domain.models.player.VideoTrack
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.StringKMM
import com.dornemex.resources.entity.TextStyleKMM
import com.dornemex.resources.entity.toStringKMM
import com.dornemex.resources.entity.ui.BackgroundKMM
import com.dornemex.resources.entity.ui.BorderKMM
import com.dornemex.resources.entity.ui.ButtonKMM
import com.dornemex.resources.entity.ui.DrawableKMM
import com.dornemex.resources.entity.ui.Label
import com.dornemex.resources.entity.ui.ShapeKMM
import com.dornemex.resources.entity.uppercase
import com.dornemex.resources.entity.util.onClick

class SettingsUiStateMapper(private val rp: ResourceProviders,
                            private val consumer: InputConsumer<SettingsInput>) : StateUiMapper<SettingsState, SettingsUiState> {

    private companion object {
        /**
         * These are the speeds offered on the speed screen, in ascending order. An item is ticked
         * only when state.playbackSpeed equals one of them exactly as a Float, so a speed such as
         * 1.1 leaves no item ticked.
         */
        private val VIDEO_SPEEDS = floatArrayOf(0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f)
    }

    /**
     * The callbacks are created once per mapper instance, so every call to mapFrom passes the same
     * function objects into the UI models rather than building new lambdas.
     */
    private val _selectAudioTrack: (String) -> Unit = {
        consumer.proceed(SettingsInput.UI.SelectAudioTrack(it))
    }

    private val _selectVideoTrack: (String) -> Unit = {
        consumer.proceed(SettingsInput.UI.SelectVideoTrack(it))
    }

    private val _selectPlaybackSpeed: (Float) -> Unit = {
        consumer.proceed(SettingsInput.UI.SelectPlaybackSpeed(it))
    }

    private val _requestTutorial: () -> Unit = {
        consumer.proceed(SettingsInput.UI.RequestTutorial)
    }

    private val _close: () -> Unit = {
        consumer.proceed(SettingsInput.UI.Close)
    }

    private val _openSecondaryScreen: (SettingsState.SettingScreen) -> Unit = {
        consumer.proceed(SettingsInput.UI.SelectScreen(it))
    }

    /**
     * Going back from any secondary screen returns to the category list, so the target is fixed to
     * CATEGORY_LIST instead of being taken as an argument.
     */
    private val _backToMain: () -> Unit = {
        consumer.proceed(SettingsInput.UI.SelectScreen(SettingsState.SettingScreen.CATEGORY_LIST))
    }

    override fun mapFrom(state: SettingsState): SettingsUiState {
        return SettingsUiState(
            screen = when (state.screen) {
                // On the category list the back icon closes the whole menu through _close, while
                // the three secondary screens use it to return to the list.
                SettingsState.SettingScreen.CATEGORY_LIST -> SettingUiScreen.CategoryList(categories = buildSectionsList(state), closeIcon = rp.image.onrewindIcBack, _back = _close)
                SettingsState.SettingScreen.VIDEO_SELECTION -> SettingUiScreen.TrackSelection(items = mapVideoTracks(state), backIcon = rp.image.onrewindIcBack, _back = _backToMain)
                // Audio and video selection share the TrackSelection screen type; only the item
                // list and the select callback inside each item differ.
                SettingsState.SettingScreen.AUDIO_SELECTION -> SettingUiScreen.TrackSelection(items = mapAudioTracks(state), backIcon = rp.image.onrewindIcBack, _back = _backToMain)
                SettingsState.SettingScreen.SPEED_SELECTION -> SettingUiScreen.SpeedSelection(items = mapPlaybackSpeedItems(state), backIcon = rp.image.onrewindIcBack, _back = _backToMain)
            },
            menuBackground = rp.color.onrewindSettingsBkg,
            _close = _close)
    }

    /**
     * Builds the top-level entries in a fixed order: video quality, audio language, playback
     * speed, then the tutorial entry, which is always added.
     */
    private fun buildSectionsList(state: SettingsState): List<SettingsCategoryItemUi> {
        return mutableListOf<SettingsCategoryItemUi>().apply {
            val qualityTracks = state.videoTracks
            // A single track offers nothing to choose, so the entry is hidden unless there are at
            // least two tracks.
            if (qualityTracks.size > 1) {
                // If the selected video id is not among the tracks, find returns null and the
                // video entry is skipped even when there are several tracks.
                qualityTracks.find { it.id == state.selectedVideoTrackId }?.let { track ->
                    add(SettingsCategoryItemUi.Category(
                            id = "video_category",
                            title = Label(text = rp.string.onrewindSettingsVideoQuality, style = rp.style.onrewindSettingsItemTitle),
                            value = Label(formatVideoTrackName(track), style = rp.style.onrewindSettingsItemSelectedValue),
                            arrow = rp.image.onrewindSettingsItemArrow,
                            screen = SettingsState.SettingScreen.VIDEO_SELECTION,
                            _onClick = _openSecondaryScreen)
                    )
                }
            }

            val audioTracks = state.audioTracks
            if (audioTracks.size > 1) {
                audioTracks.find { it.id == state.selectedAudioTrackId }?.let { track ->
                    add(SettingsCategoryItemUi.Category(
                            id = "audio_category",
                            title = Label(text = rp.string.onrewindSettingsAudioLanguage, style = rp.style.onrewindSettingsItemTitle),
                            value = Label(formatAudioTrackName(track), style = rp.style.onrewindSettingsItemSelectedValue),
                            arrow = rp.image.onrewindSettingsItemArrow,
                            screen = SettingsState.SettingScreen.AUDIO_SELECTION,
                            _onClick = _openSecondaryScreen)
                    )
                }
            }

            // The current speed is formatted directly and need not be one of VIDEO_SPEEDS; for
            // example 1.0 shows the normal-speed string and 1.5 shows "1.5x".
            if (state.isPlaybackSpeedChangeSupported) {
                add(SettingsCategoryItemUi.Category(
                        id = "speed_category",
                        title = Label(text = rp.string.onrewindSettingsVideoSpeed, style = rp.style.onrewindSettingsItemTitle),
                        value = Label(formatPlaybackSpeedName(state.playbackSpeed), style = rp.style.onrewindSettingsItemSelectedValue),
                        arrow = rp.image.onrewindSettingsItemArrow,
                        screen = SettingsState.SettingScreen.SPEED_SELECTION,
                        _onClick = _openSecondaryScreen)
                )
            }

            // Both the row and its button call _requestTutorial, so tapping either one sends the
            // same RequestTutorial input.
            add(SettingsCategoryItemUi.Tutorial(
                    title = Label(text = rp.string.onrewindSettingsHelp, style = rp.style.onrewindSettingsItemTitle),
                    tutorialButton = ButtonKMM(
                            background = BackgroundKMM(drawable = DrawableKMM.Solid(rp.color.onrewindSettingsItemTutorialBkg),
                                    shape = ShapeKMM.RoundCornerRect(3f),
                                    border = BorderKMM(rp.color.onrewindSettingsItemTutorialBkgBorder, 1f)),
                            label = Label(text = rp.string.onrewindSettingsTutorial.uppercase(), style = rp.style.onrewindSettingsItemTutorialTitle),
                            clickHandler = onClick(_requestTutorial)),
                    _onClick = _requestTutorial))
        }

    }

    private fun mapAudioTracks(state: SettingsState): List<TrackItemUi> {
        // Returns an empty list for zero or one track, the same condition under which
        // buildSectionsList hides the audio entry. The track whose id matches selectedAudioTrackId
        // is marked selected.
        return state.audioTracks.takeIf { it.size > 1 }?.map { track ->
            mapAudioTrack(track, isSelected = track.id == state.selectedAudioTrackId)
        }.orEmpty()
    }

    private fun mapAudioTrack(audioTrack: AudioTrack, isSelected: Boolean): TrackItemUi {
        return TrackItemUi(
                id = audioTrack.id,
                name = Label(formatAudioTrackName(audioTrack), getSecondaryItemTextStyle(isSelected)),
                tickIcon = rp.image.onrewindSettingsSecondaryItemTickIcon,
                isSelected = isSelected,
                _select = _selectAudioTrack)
    }

    /**
     * Same rule as the audio list: fewer than two video tracks gives an empty list, and only the
     * track matching selectedVideoTrackId is marked selected.
     */
    private fun mapVideoTracks(state: SettingsState): List<TrackItemUi> {
        return state.videoTracks.takeIf { it.size > 1 }?.map { track ->
            mapVideoTrack(track, isSelected = track.id == state.selectedVideoTrackId)
        }.orEmpty()
    }

    private fun mapVideoTrack(videoTrack: VideoTrack, isSelected: Boolean): TrackItemUi {
        return TrackItemUi(
                id = videoTrack.id,
                name = Label(formatVideoTrackName(videoTrack), getSecondaryItemTextStyle(isSelected)),
                tickIcon = rp.image.onrewindSettingsSecondaryItemTickIcon,
                isSelected = isSelected,
                _select = _selectVideoTrack)
    }

    private fun mapPlaybackSpeedItems(state: SettingsState): List<SpeedItemUi> {
        // When speed change is unsupported the screen gets no items; the category list also hides
        // the speed entry in that case.
        return if (state.isPlaybackSpeedChangeSupported) {
            VIDEO_SPEEDS.map { speed ->
                mapSpeedItem(speed, isSelected = speed == state.playbackSpeed)
            }
        } else {
            emptyList()
        }
    }

    private fun mapSpeedItem(speed: Float, isSelected: Boolean): SpeedItemUi {
        return SpeedItemUi(
                id = speed.toString(),
                speed = speed,
                label = Label(formatPlaybackSpeedName(speed), getSecondaryItemTextStyle(isSelected)),
                tickIcon = rp.image.onrewindSettingsSecondaryItemTickIcon,
                isSelected = isSelected,
                _select = _selectPlaybackSpeed)
    }

    /**
     * Adaptive tracks get the auto label whatever their height. Otherwise a positive height such
     * as 720 gives "720p", and a track without a height shows its bitrate divided by 1000 with a
     * "kbs" suffix.
     */
    private fun formatVideoTrackName(videoTrack: VideoTrack): StringKMM = when {
        videoTrack.isAdaptive -> rp.string.onrewindSettingsVideoQualityAuto
        videoTrack.height > 0 -> "${videoTrack.height}p".toStringKMM()
        else -> "${videoTrack.bitrate / 1000}kbs".toStringKMM()
    }

    /**
     * Prefers the language, falls back to the name, and gives an empty label when both are null.
     */
    private fun formatAudioTrackName(audioTrack: AudioTrack): StringKMM = (audioTrack.language
            ?: audioTrack.name ?: "").toStringKMM()

    /**
     * Uses exact Float comparison, so only 1f gets the localized normal label. Other speeds use
     * Kotlin's Float toString, so 0.5f becomes "0.5x" and 2.0f becomes "2.0x", keeping the ".0".
     */
    private fun formatPlaybackSpeedName(speed: Float): StringKMM = when {
        speed == 1f -> rp.string.onrewindSettingsSpeedNormal
        else -> "${speed}x".toStringKMM()
    }

    /**
     * Selected and unselected rows on the track and speed screens differ only by this text style
     * and the isSelected flag.
     */
    private fun getSecondaryItemTextStyle(isSelected: Boolean): TextStyleKMM {
        return if (isSelected) rp.style.onrewindSettingsSecondaryItemTitleSelected else rp.style.onrewindSettingsSecondaryItemTitleUnselected
    }
}
