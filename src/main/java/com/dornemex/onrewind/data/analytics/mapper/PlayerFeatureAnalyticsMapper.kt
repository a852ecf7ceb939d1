/*
 * Turns player reducer steps into at most one analytics event each, chosen by the input:
 * controller openings, play and pause requests, seeks and marker clicks map to events, other
 * inputs yield null, and lifecycle inputs never yield one. Play and pause events carry the request
 * source mapped to an analytics source. Seeks are logged only when they stop, by comparing the
 * position in the new state with the position the seek fraction points to, and are split by
 * whether the seekbar or the time wheel made them.
 */
package com.dornemex.onrewind.data.analytics.mapper

import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleInput
import com.dornemex.onrewind.data.analytics.AnalyticsLifecycleSingleEventMapper
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.domain.models.player.SeekEvent
import com.dornemex.onrewind.feature.player.PlayerFeatureState
import com.dornemex.onrewind.feature.player.PlayerInput
import com.dornemex.onrewind.feature.player.InternalPlayerOutputEvent
import com.dornemex.onrewind.feature.player.model.PlayPauseSource
import com.dornemex.onrewind.feature.player.model.SeekSource
import kotlin.math.roundToLong

class PlayerFeatureAnalyticsMapper :
    AnalyticsLifecycleSingleEventMapper<PlayerInput, PlayerFeatureState, InternalPlayerOutputEvent> {
    override fun onReduce(
        oldState: PlayerFeatureState,
        input: PlayerInput,
        newState: PlayerFeatureState,
        outputs: List<InternalPlayerOutputEvent>,
        id: String,
        name: String,
    ): AnalyticsEvent? {
        return when (input) {
            PlayerInput.Controller.OpenStats -> {
                AnalyticsEvent.Module.Stats(id, name)
            }
            PlayerInput.Controller.OpenTutorial -> {
                AnalyticsEvent.Module.Tutorial(id, name)
            }
            PlayerInput.Controller.OpenSettings -> {
                AnalyticsEvent.Module.Settings(id, name)
            }
            PlayerInput.Controller.OpenMarkerFilter -> {
                AnalyticsEvent.TimeWheel.MarkerFilter(id, name)
            }
            PlayerInput.Controller.OpenPeriodSelector -> {
                AnalyticsEvent.TimeWheel.PeriodSelector(id, name)
            }
            is PlayerInput.PlayPause.RequestPlay -> {
                AnalyticsEvent.Playback.Play(id, name, input.source.toAnalytics())
            }
            is PlayerInput.PlayPause.RequestPause -> {
                AnalyticsEvent.Playback.Pause(id, name, input.source.toAnalytics())
            }
            is PlayerInput.PlayPause.RequestRelativeSeek -> {
                // The sign of the relative time picks the direction: a negative time is a rewind,
                // while zero or a positive time counts as a fast forward.
                if (input.time < 0) AnalyticsEvent.Playback.Rewind(id, name, input.source.toAnalytics())
                else AnalyticsEvent.Playback.FastForward(id, name, input.source.toAnalytics())
            }
            is PlayerInput.PlayPause.GoLive -> {
                AnalyticsEvent.Playback.Live(id, name, input.source.toAnalytics())
            }
            is PlayerInput.Controller.Seek.NewSeekEvent -> {
                // Only a Stop seek event is logged; any other kind returns null from onReduce at
                // once, so seeks still in progress produce no events.
                val seekEvent = (input.seekEvent as? SeekEvent.Stop ?: return null)
                // Without progress in the new state there is nothing to measure the seek against,
                // so no event is sent.
                val progress = (newState.internalPlayerState.progress ?: return null)
                val oldProgressValue = progress.progress
                // The duration is scaled by the seek fraction, as the seek itself is. For example,
                // at 120000 of 600000, 0.5 becomes 300000, giving a fast forward from 120000 to 300000.
                val newProgressValue = (progress.duration * seekEvent.progress).roundToLong()
                when (input.source) {
                    SeekSource.SEEKBAR -> {
                        // Equal positions fall to the else branch, so a seek that ends where it
                        // started, such as 300000 to 300000, is logged as a rewind; the time wheel
                        // branch below follows the same rule.
                        if (oldProgressValue < newProgressValue) {
                            AnalyticsEvent.Seekbar.FastForward(
                                id, name, oldProgressValue,
                                newProgressValue
                            )
                        } else {
                            AnalyticsEvent.Seekbar.Rewind(
                                id, name, oldProgressValue,
                                newProgressValue
                            )
                        }
                    }
                    SeekSource.TIMEWHEEL -> {
                        if (oldProgressValue < newProgressValue) {
                            AnalyticsEvent.TimeWheel.FastForward(
                                id, name, oldProgressValue,
                                newProgressValue
                            )
                        } else {
                            AnalyticsEvent.TimeWheel.Rewind(
                                id, name, oldProgressValue,
                                newProgressValue
                            )
                        }
                    }
                }
            }
            is PlayerInput.Controller.MarkerClick -> AnalyticsEvent.TimeWheel.SeekToMarker(
                id,
                name,
                input.marker.description ?: "",
                input.marker.startTime
            )
            else -> null
        }
    }

    /**
     * Lifecycle inputs never map to an analytics event for the player.
     */
    override fun onLifecycle(
        oldState: PlayerFeatureState,
        input: LifecycleInput,
        newState: PlayerFeatureState,
        outputs: List<InternalPlayerOutputEvent>,
        id: String,
        name: String,
    ): AnalyticsEvent? {
        return null
    }

    /**
     * Maps each playback source to its analytics counterpart, with CONTROLLER reported as HOME.
     * The when has no else branch, so any new PlayPauseSource value must be added here for the
     * code to compile.
     */
    private fun PlayPauseSource.toAnalytics() = when (this) {
        PlayPauseSource.STATS -> AnalyticsEvent.Playback.Source.STATS
        PlayPauseSource.CONTROLLER -> AnalyticsEvent.Playback.Source.HOME
        PlayPauseSource.PIP -> AnalyticsEvent.Playback.Source.PIP
    }
}
