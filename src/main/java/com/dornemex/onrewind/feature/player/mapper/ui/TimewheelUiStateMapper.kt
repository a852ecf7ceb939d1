/*
 * Builds the time wheel's UI state from the player feature state, turning marker and period times
 * into angles on a wheel where 40 degrees stand for 300 000 ms. mapFrom reads event info, player
 * offset, stream duration and the linear-stream flag once, then passes them to mapMarker and
 * mapPeriod, which share the same angle logic for recorded and linear streams. Team sides and the
 * info area come from the timeline data. User actions are not handled here: stored lambdas forward
 * seeks, go-live and marker clicks to the input consumer as PlayerInput values.
 */
package com.dornemex.onrewind.feature.player.mapper.ui

import com.dornemex.kmm.gaba.base.store.InputConsumer
import com.dornemex.onrewind.domain.models.event.Challenger
import com.dornemex.onrewind.domain.models.event.Marker
import com.dornemex.onrewind.domain.models.event.PeriodsType
import com.dornemex.onrewind.domain.models.event.Team
import com.dornemex.onrewind.domain.models.event.TimelineData
import com.dornemex.onrewind.domain.models.event.TimelineInfo
import com.dornemex.onrewind.domain.models.event.TimelineType
import com.dornemex.onrewind.domain.models.event.buildLinearMarkerTime
import com.dornemex.onrewind.domain.models.event.isLive
import com.dornemex.onrewind.domain.models.player.SeekEvent
import com.dornemex.onrewind.feature.player.PlayerFeatureState
import com.dornemex.onrewind.feature.player.PlayerInput
import com.dornemex.onrewind.feature.player.model.PlayPauseSource
import com.dornemex.onrewind.feature.player.model.SeekSource
import com.dornemex.onrewind.feature.player.model.ui.EndBarUiState
import com.dornemex.onrewind.feature.player.model.ui.MarkerPosition
import com.dornemex.onrewind.feature.player.model.ui.ProgressArrowUiState
import com.dornemex.onrewind.feature.player.model.ui.TimeWheelMarker
import com.dornemex.onrewind.feature.player.model.ui.TimeWheelPeriod
import com.dornemex.onrewind.feature.player.model.ui.TimeWheelUiState
import com.dornemex.onrewind.feature.player.model.ui.TimelineChallengerInfo
import com.dornemex.onrewind.feature.player.model.ui.TimelineInfoAreaData
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.ui.Label

import korlibs.time.DateTime

class TimewheelUiStateMapper(
    private val rp: ResourceProviders,
    private val consumer: InputConsumer<PlayerInput>
) {
    fun mapFrom(
        state: PlayerFeatureState
    ): TimeWheelUiState {
        val eventInfo = state.observableState.eventInfo

        // With no event info loaded, the live badge stays hidden.
        val isLive = eventInfo?.isLive() ?: false

        val endBarUiState = EndBarUiState(
            hasLiveBadge = isLive,
            color = rp.color.onrewindControllerTimewheelLiveBarBkg,
            text = Label("LIVE", rp.style.onrewindControllerTimewheelLivebarText)
        )

        val timelineInfo = eventInfo?.timelineInfo

        // Missing timeline info falls back to a teams layout with multiple periods.
        val timeLineType = timelineInfo?.type ?: TimelineType.TEAMS
        val periodsType = timelineInfo?.periods ?: PeriodsType.MULTIPLE

        val offset = state.observableState.videoPlayerState.offset
        // The clock is read once so every linear marker and period in this pass uses the same
        // "now".
        val nowUnixMillis = DateTime.nowUnixMillisLong()

        val duration = state.internalPlayerState.progress?.duration

        val isLinearStream = state.eventConfiguration.isLinearStream

        // The wheel's visible span ends at the stream duration, for example 600 000 ms gives 80
        // degrees; an unknown duration gives 0, so only markers at exactly 0 degrees survive.
        val maxTimeAngle =
            progressToAngle(duration ?: 0L).coerceAtLeast(0f)

        // Parent markers are drawn as periods, not icons, so they are left out here.
        val mappedMarkers =
            state.observableState.filteredMarkers
                .filter { !it.isParent }
                .mapNotNull {
                    mapMarker(
                        it,
                        timelineInfo?.data,
                        offset,
                        isLinearStream,
                        nowUnixMillis,
                        duration
                    )
                }
                .filter {
                    // Markers before the start (negative angle) or past the current duration are
                    // dropped, along with those mapMarker rejected as null.
                    it.angleDegrees in 0f..maxTimeAngle
                }

        // Parent markers whose type has Int.MIN_VALUE for either minute are skipped, and the rest
        // are sorted by start time before mapping. Unlike markers, periods are not clipped to
        // maxTimeAngle.
        val mappedPeriods = eventInfo?.parentMarkers
            ?.filter { marker ->
                marker.type.startMinute != Int.MIN_VALUE && marker.type.endMinute != Int.MIN_VALUE
            }
            ?.sortedBy { it.startTime }
            ?.mapNotNull {
                mapPeriod(
                    marker = it,
                    offset = offset,
                    isLinearStream = isLinearStream,
                    nowUnixMillis = nowUnixMillis,
                    streamDuration = duration
                )
            }
            .orEmpty()

        val mappedInfoArea = mapInfoArea(eventInfo?.timelineInfo)

        // The cutoff values agree with progressToAngle: 300 000 ms maps to 40 degrees.
        return TimeWheelUiState(
            timelineCutoffDurationMillis = 300000L,
            timelineCutoffAngleDegrees = 40f,
            startBarColor = rp.color.onrewindControllerTimewheelStartBarBkg,
            endBarConfig = endBarUiState,
            timeWheelBackgroundColor = rp.color.onrewindControllerTimewheelBkg,
            timeWheelZebraOverlay = rp.color.onrewindControllerTimewheelZebraOverlay,
            infoAreaBackgroundColor = rp.color.onrewindControllerTimewheelInfoAreaBkg,
            periodDividerColor = rp.color.onrewindControllerTimewheelPeriodDivider,
            cutoffTextStyle = rp.style.onrewindControllerTimewheelCutoff,
            progressArrow = ProgressArrowUiState(
                arrowColor = rp.color.onrewindControllerTimewheelProgressArrowTopBkg,
                backgroundColor = rp.color.onrewindControllerTimewheelProgressArrowBotBkg,
                icon = rp.image.onrewindControllerTimewheelProgressArrow
            ),
            timelineType = timeLineType,
            periodsType = periodsType,
            markers = mappedMarkers,
            periods = mappedPeriods,
            infoAreaData = mappedInfoArea,
            _seekEvent = seekEvent,
            _goLive = goLive
        )
    }

    /**
     * Kept as a field so the same function instance goes into every state; seeks from the wheel
     * are tagged as coming from the seekbar.
     */
    private val seekEvent: (SeekEvent) -> Unit = {
        consumer.proceed(
            PlayerInput.Controller.Seek.NewSeekEvent(
                seekEvent = it,
                source = SeekSource.SEEKBAR
            )
        )
    }

    private val goLive: () -> Unit = {
        consumer.proceed(
            PlayerInput.PlayPause.GoLive(PlayPauseSource.CONTROLLER)
        )
    }

    /**
     * Receives the clicked marker and its angle, and forwards both unchanged.
     */
    private val markerClick: (Marker, Float) -> Unit = { marker, ang ->
        consumer.proceed(
            PlayerInput.Controller.MarkerClick(marker, ang)
        )
    }

    /**
     * Returns null only for linear streams whose duration or marker occurrence time is unknown,
     * which mapNotNull in mapFrom then drops.
     */
    private fun mapPeriod(
        marker: Marker,
        offset: Long,
        isLinearStream: Boolean,
        nowUnixMillis: Long,
        streamDuration: Long?
    ): TimeWheelPeriod? {
        val startAngle: Float
        val endAngle: Float

        if (!isLinearStream) {
            // For recorded streams, times are shifted by the player offset, for example startTime
            // 90 000 and offset 30 000 gives 60 000 ms, which is 8 degrees.
            startAngle = progressToAngle(marker.startTime - offset)
            endAngle = progressToAngle(marker.endTime - offset)
        } else {
            if (streamDuration == null) return null
            val occurredTime = marker.occurredTime ?: return null
            val startTime = buildLinearMarkerTime(
                normalStartTime = streamDuration,
                linearStartTime = nowUnixMillis,
                linearMarkerStartTime = occurredTime
            )
            startAngle = progressToAngle(startTime)
            // The end keeps the period's original length, measured from the linear start time.
            endAngle = progressToAngle(startTime + (marker.endTime - marker.startTime))
        }

        return TimeWheelPeriod(
            id = marker.id,
            startAngleDegrees = startAngle,
            endAngleDegrees = endAngle,
            startMinute = marker.type.startMinute,
            endMinute = marker.type.endMinute
        )
    }

    private fun mapMarker(
        marker: Marker,
        timelineData: TimelineData?,
        offset: Long,
        isLinearStream: Boolean,
        nowUnixMillis: Long,
        streamDuration: Long?
    ): TimeWheelMarker? {
        // Position is worked out before the null checks, so it is computed even for markers that
        // end up rejected.
        val position = mapPosition(marker, timelineData)

        val angle: Float

        if (!isLinearStream) {
            angle = progressToAngle(marker.startTime - offset)
        } else {
            // Linear markers can't be placed without both the stream duration and the time the
            // marker occurred.
            if (streamDuration == null) return null
            val occurredTime = marker.occurredTime ?: return null
            val startTime = buildLinearMarkerTime(
                normalStartTime = streamDuration,
                linearStartTime = nowUnixMillis,
                linearMarkerStartTime = occurredTime
            )
            angle = progressToAngle(startTime)
        }

        return TimeWheelMarker(
            id = marker.id,
            iconUrl = marker.darkIconUrl,
            angleDegrees = angle,
            displayOrder = marker.type.displayOrder,
            markerPosition = position,
            _onClick = markerClick,
            marker = marker
        )
    }

    /**
     * Puts a marker on the inner or outer ring by matching its challenger id against the
     * timeline's two challengers. Markers without timeline data or without a challenger id are
     * neutral. challengerIn is checked first, so if both sides share an id the marker goes inside.
     */
    private fun mapPosition(marker: Marker, timelineData: TimelineData?): MarkerPosition {
        if (timelineData == null) return MarkerPosition.NEUTRAL
        val challengerId = marker.challenger?.id ?: return MarkerPosition.NEUTRAL

        return when (challengerId) {
            timelineData.challengerIn.id -> MarkerPosition.INNER
            timelineData.challengerOut.id -> MarkerPosition.OUTER
            else -> MarkerPosition.NEUTRAL
        }
    }

    /**
     * With no timeline data the info area is empty; otherwise it shows both teams.
     */
    private fun mapInfoArea(timelineInfo: TimelineInfo?): TimelineInfoAreaData {
        val timelineData = timelineInfo?.data

        return if (timelineData == null) {
            TimelineInfoAreaData.Empty
        } else {
            TimelineInfoAreaData.Teams(
                challengerIn = mapChallenger(timelineData.challengerIn),
                challengerOut = mapChallenger(timelineData.challengerOut)
            )
        }
    }

    private fun mapChallenger(challenger: Challenger): TimelineChallengerInfo {
        // Teams use their short name. Other challengers use up to the first three characters of
        // their name, for example "Falcons" gives "Fal", and a missing name gives an empty label.
        val abbreviation = when (challenger) {
            is Team -> challenger.shortName
            else -> challenger.name.orEmpty().take(3)
        }

        return TimelineChallengerInfo(
            id = challenger.id.orEmpty(),
            name = Label(
                abbreviation.orEmpty(),
                rp.style.onrewindControllerTimewheelInfoAreaTeam
            ),
            imageUrl = challenger.pictureUrl
        )
    }

    // Degrees per millisecond: 40 degrees cover 300 000 ms.
    fun progressToAngle(progress: Long): Float = progress * 0.00013333333f

    private companion object
}
