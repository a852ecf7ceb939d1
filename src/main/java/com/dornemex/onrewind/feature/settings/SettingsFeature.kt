/*
 * Reduces settings inputs into a new SettingsState plus output events. UI inputs record the user's
 * choice at once, return to the category list and emit an Internal change event for the player;
 * Internal inputs report the player's tracks, confirmed changes and speed support, and only update
 * the state. RequestTutorial also resets the tutorial manager before closing.
 */
package com.dornemex.onrewind.feature.settings

import com.dornemex.kmm.gaba.base.feature.SimpleGabaFeature
import com.dornemex.kmm.gaba.base.next3.Next3
import com.dornemex.kmm.gaba.base.next3.next
import com.dornemex.kmm.gaba.base.next3.nextEvent
import com.dornemex.onrewind.domain.repository.tutorial.TutorialManager
import com.dornemex.onrewind.feature.settings.SettingsState.SettingScreen

class SettingsFeature(
    private val tutorialManager: TutorialManager,
) : SimpleGabaFeature<SettingsState, SettingsOutputEvent, SettingsInput> {

    companion object {
        /**
         * Starts from SettingsState's defaults; no fields are passed.
         */
        fun initialState() = SettingsState()
    }

    /**
     * No inputs run at start; track lists and speed support arrive later as Internal inputs.
     */
    override fun initialInputs(state: SettingsState): List<SettingsInput> = listOf()

    override fun reduce(state: SettingsState, input: SettingsInput): Next3<SettingsState, SettingsOutputEvent, SettingsInput> {
        // For new track lists the old selection is kept only if its id is still listed: selected
        // "a2" with new list [a1] becomes null. A track selection emits its change event only when
        // the id is found in the current list; otherwise the id is stored but no event goes out. A
        // speed selection always emits its event.
        return when (input) {
            is SettingsInput.Internal.AvailableAudioTracks -> next(
                state.copy(
                    audioTracks = input.tracks,
                    selectedAudioTrackId = input.tracks.find { it.id == state.selectedAudioTrackId }?.id,
                )
            )

            is SettingsInput.Internal.AvailableVideoTracks -> next(
                state.copy(
                    videoTracks = input.tracks,
                    selectedVideoTrackId = input.tracks.find { it.id == state.selectedVideoTrackId }?.id,
                )
            )

            is SettingsInput.UI.SelectVideoTrack -> next(
                state.copy(
                    selectedVideoTrackId = input.id,
                    screen = SettingScreen.CATEGORY_LIST,
                ),
                events = listOfNotNull(
                    state.videoTracks.find { track -> track.id == input.id }
                        ?.let { track ->
                            SettingsOutputEvent.InternalChangeVideoTrack(track = track)
                        }
                )
            )

            is SettingsInput.Internal.VideoTrackChanged -> next(state.copy(selectedVideoTrackId = input.id))

            is SettingsInput.UI.SelectAudioTrack -> next(
                state.copy(
                    selectedAudioTrackId = input.id,
                    screen = SettingScreen.CATEGORY_LIST,
                ),
                events = listOfNotNull(
                    state.audioTracks.find { track -> track.id == input.id }
                        ?.let { track ->
                            SettingsOutputEvent.InternalChangeAudioTrack(track = track)
                        }
                )
            )

            is SettingsInput.Internal.AudioTrackChanged -> next(state.copy(selectedAudioTrackId = input.id))
            is SettingsInput.Internal.IsPlaybackSpeedChangeSupported -> next(
                state.copy(
                    isPlaybackSpeedChangeSupported = input.changeable,
                )
            )

            is SettingsInput.UI.SelectPlaybackSpeed -> nextEvent(
                state = state.copy(
                    playbackSpeed = input.speed,
                    screen = SettingScreen.CATEGORY_LIST,
                ),
                event = SettingsOutputEvent.InternalChangePlaybackSpeed(input.speed),
            )

            is SettingsInput.Internal.PlaybackSpeedChanged -> next(state.copy(playbackSpeed = input.speed))

            is SettingsInput.UI.RequestTutorial -> {
                // The reset runs inside reduce, before the Close event is returned to the caller.
                tutorialManager.reset()
                // The state, screen included, is left unchanged here, whereas UI.Close also
                // returns the screen to CATEGORY_LIST.
                nextEvent(state = state, event = SettingsOutputEvent.Close)
            }

            is SettingsInput.UI.SelectScreen -> next(state.copy(screen = input.screen))
            is SettingsInput.UI.Close -> nextEvent(
                state = state.copy(screen = SettingScreen.CATEGORY_LIST),
                event = SettingsOutputEvent.Close
            )
        }

    }

}
