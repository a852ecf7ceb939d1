/*
 * Binds a TimeWheelView to a TimeWheelUiState: view callbacks for seeking, the live badge and
 * marker taps are forwarded to the current state object, and state assignments push colours,
 * periods and bar configs into the view. Info-area data and marker lists are sent through shared
 * flows to coroutines launched in the given scope. These coroutines resolve icons from
 * IconStorage's cache first and reload missing ones in the background, then re-emit to the view.
 * Progress is pushed separately via updateProgress, and destroy cancels the coroutines.
 */
package com.dornemex.onrewind.ui.player.mediacontroller.controller

import androidx.core.content.ContextCompat
import com.dornemex.onrewind.feature.player.model.ui.TimeWheelMarker
import com.dornemex.onrewind.feature.player.model.ui.TimeWheelProgressUiState
import com.dornemex.onrewind.feature.player.model.ui.TimeWheelUiState
import com.dornemex.onrewind.feature.player.model.ui.TimelineChallengerInfo
import com.dornemex.onrewind.feature.player.model.ui.TimelineInfoAreaData
import com.dornemex.onrewind.ui.player.mediacontroller.IconStorage
import com.dornemex.onrewind.ui.player.mediacontroller.view.TimeWheelChallengerInfo
import com.dornemex.onrewind.ui.player.mediacontroller.view.TimeWheelInfoTeamsData
import com.dornemex.onrewind.ui.player.mediacontroller.view.TimeWheelMarkerWithIcon
import com.dornemex.onrewind.ui.player.mediacontroller.view.TimeWheelView
import com.dornemex.onrewind.util.MutableSharedFlowWithCapacity
import com.dornemex.onrewind.util.onEachCollector
import com.dornemex.onrewind.util.withLatestFrom
import com.dornemex.resources.entity.ColorKMM
import kotlin.comparisons.compareBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Owns the wiring between one wheel view and its state, and installs listeners on the view in
 * init, so only one helper should be attached to a given view.
 */
internal class TimeWheelHelper(
    private val timeWheel: TimeWheelView,
    private val iconStorage: IconStorage,
    timewheelUiState: TimeWheelUiState,
    scope: CoroutineScope,
) {
    /**
     * A Kotlin property initializer does not run the custom setter, so the constructor value is
     * stored without being pushed to the view; the view is configured only on later assignments.
     */
    var timeWheelState = timewheelUiState
        set(value) {
            field = value
            updateTimeWheel(value)
        }

    /**
     * Carries the latest info-area data from updateTimeWheel into the info-area pipeline in init.
     */
    private val infoAreaData = MutableSharedFlowWithCapacity<TimelineInfoAreaData>()
    /**
     * Raw marker lists feed two pipelines: one that maps them to view markers and one that loads
     * their uncached icons.
     */
    private val markers = MutableSharedFlowWithCapacity<List<TimeWheelMarker>>()
    /**
     * Written by both marker pipelines and read by the view collector and by withLatestFrom, so
     * icon refreshes build on the latest mapped list.
     */
    private val wheelMarkers = MutableSharedFlowWithCapacity<List<TimeWheelMarkerWithIcon>>()
    private val cutoffLabelBuilder = object : TimeWheelView.CutoffLabelBuilder {
        override fun build(step: Int, base: Int, cutoff: Int): String {
            // Labels step in five-unit increments, e.g. base 0, step 3, cutoff 90 gives 15 and the
            // label "15'"; base 45, step 1, cutoff 45 gives 50, which exceeds the cutoff, so the
            // label is "45'+".
            val value = base + 5 * step
            return when {
                value > cutoff -> "$cutoff'+"
                else -> "$value'"
            }
        }
    }


    /**
     * Parent of every collector launched in init through launchIn(this), so cancelling it stops
     * all of them.
     */
    private var job: Job? = null

    fun destroy() {
        job?.cancel()
    }

    fun smoothScrollToAngle(angle: Float) {
        timeWheel.smoothScroll(angle)
    }

    init {
        timeWheel.cutoffLabelBuilder = cutoffLabelBuilder

        timeWheel.onSeekChangeListener = object : TimeWheelView.OnSeekChangeListener {

            private fun TimeWheelView.progressDouble(): Double {
                return when {
                    // Converts angles to a 0-based fraction, e.g. 90 of 360 degrees gives 0.25; a
                    // non-positive total yields 0 to avoid dividing by zero before progress is
                    // known.
                    totalAngle > 0 -> progressAngle / totalAngle
                    else -> 0f
                }.toDouble()
            }

            override fun onStart(view: TimeWheelView, fromUser: Boolean) {
                timeWheelState.startTracking(view.progressDouble())
            }

            override fun onProgressChange(view: TimeWheelView, fromUser: Boolean) {
                timeWheelState.seekProgressChanged(view.progressDouble())
            }

            override fun onStop(view: TimeWheelView, fromUser: Boolean) {
                timeWheelState.stopTracking(view.progressDouble())
            }
        }

        timeWheel.onLiveBadgeClickListener = TimeWheelView.OnLiveBadgeClickListener {
            timeWheelState.goLive()
        }

        timeWheel.onMarkerClickListener = TimeWheelView.OnMarkerClickListener {
            it.marker.click()
        }

        // Read once here, so all later icon loads use this size even if the view's size changes.
        val iconSize = timeWheel.markerIconLargeSize
        job = scope.launch {

            // flatMapLatest cancels a pending icon load for the previous teams when new area data
            // arrives.
            infoAreaData
                .flatMapLatest { areaData ->
                    when (areaData) {
                        is TimelineInfoAreaData.Teams -> flow<TimeWheelInfoTeamsData?> {
                            val challengerIn = areaData.challengerIn.mapWheelChallenger()
                            val challengerOut = areaData.challengerOut.mapWheelChallenger()
                            var teams = TimeWheelInfoTeamsData(
                                challengerIn = challengerIn,
                                challengerOut = challengerOut,
                            )

                            // Show cached icons right away, re-emit once missing icons are loaded
                            emit(teams)
                            // Tracks whether either load produced an icon, so the list is emitted
                            // a second time only when something actually changed.
                            var hasValues = false
                            if (challengerIn.icon == null && challengerIn.iconUrl != null) {
                                // Runs only for a challenger with a URL but no cached icon; a null
                                // result leaves the first emission as final.
                                val loadedIn = challengerIn.copy(icon = iconStorage.loadIcon(challengerIn.iconUrl, iconSize, iconSize))
                                if (loadedIn.icon != null) {
                                    teams = teams.copy(challengerIn = loadedIn)
                                    hasValues = true
                                }
                            }

                            if (challengerOut.icon == null && challengerOut.iconUrl != null) {
                                val loadedOut = challengerOut.copy(icon = iconStorage.loadIcon(challengerOut.iconUrl, iconSize, iconSize))
                                if (loadedOut.icon != null) {
                                    teams = teams.copy(challengerOut = loadedOut)
                                    hasValues = true
                                }
                            }

                            if (hasValues) {
                                emit(teams)
                            }
                        }

                        // Empty area data clears the view's info area by emitting null.
                        TimelineInfoAreaData.Empty -> flowOf(null)
                    }
                }
                .distinctUntilChanged()
                .onEach {
                    timeWheel.infoAreaData = it
                }
                .launchIn(this)


            // Load icons missing from the cache, then refresh the wheel markers with them
            markers
                .flatMapLatest {
                    // Collects URLs of icons not yet cached, deduplicated by toSet so each one is
                    // loaded once per marker list.
                    it
                        .mapNotNull { it.iconUrl }
                        .filter { !iconStorage.hasInCache(it) }
                        .toSet()
                        .asFlow()
                }.flatMapMerge {
                    flow {
                        emit(iconStorage.loadIcon(it, iconSize, iconSize))
                    }
                }.filterNotNull()
                .debounce(100)
                .withLatestFrom(wheelMarkers) { _, markers ->
                    markers.map {
                        when (it.icon) {
                            null -> it.copy(icon = it.marker.iconUrl?.let(iconStorage::getCachedIcon))
                            else -> it
                        }
                    }
                }
                .onEachCollector(wheelMarkers)
                .launchIn(this)

            markers
                .map {
                    // Sorting and mapping run on the default dispatcher; order is by displayOrder,
                    // with angleDegrees breaking ties.
                    withContext(Dispatchers.Default) {
                        it
                            .sortedWith(compareBy(TimeWheelMarker::displayOrder, TimeWheelMarker::angleDegrees))
                            .map { marker ->
                                TimeWheelMarkerWithIcon(
                                    icon = marker.iconUrl?.let(iconStorage::getCachedIcon),
                                    marker = marker,
                                )
                            }
                    }
                }
                .onEachCollector(wheelMarkers)
                .launchIn(this)


            wheelMarkers
                .onEach {
                    // Every new mapped list, whether freshly sorted or icon-refreshed, replaces
                    // the view's markers.
                    timeWheel.markers = it
                }
                .launchIn(this)

        }
    }

    /**
     * Called from the timeWheelState setter; view properties are set synchronously on the calling
     * thread, while markers and info-area data go through the flows.
     */
    private fun updateTimeWheel(timewheelUiState: TimeWheelUiState) {
        timeWheel.periodsType = timewheelUiState.periodsType
        timeWheel.timelineType = timewheelUiState.timelineType
        timeWheel.timelineCutoffDistanceDegrees = timewheelUiState.timelineCutoffAngleDegrees
        timeWheel.timelineCutoffOffsetDegress = timewheelUiState.timelineCutoffOffsetDegrees
        timeWheel.startBarColor = timewheelUiState.startBarColor.toColor()

        // The end bar text and style are resolved with the view's context each time state is
        // applied.
        timeWheel.endBarConfig = TimeWheelView.EndBarConfig(
            hasLiveBadge = timewheelUiState.endBarConfig.hasLiveBadge,
            color = timewheelUiState.endBarConfig.color.toColor(),
            text = timewheelUiState.endBarConfig.text.text.getString(timeWheel.context),
            textStyle = timewheelUiState.endBarConfig.text.style.styleResId,
        )
        timeWheel.timelineBackgroundColor = timewheelUiState.timeWheelBackgroundColor.toColor()
        timeWheel.updateZebraColors(zebraColor2 = timewheelUiState.timeWheelZebraOverlay.toColor())
        timeWheel.infoAreaBackgroundColor = timewheelUiState.infoAreaBackgroundColor.toColor()
        timeWheel.periodDividerColor = timewheelUiState.periodDividerColor.toColor()
        timeWheel.cutOffTextStyle = timewheelUiState.cutoffTextStyle.styleResId

        // Copies the current arrow config so that only its colours change and other arrow settings
        // are kept.
        timeWheel.progressArrowConfig = timeWheel.progressArrowConfig.copy(
            arrowColor = timewheelUiState.progressArrow.arrowColor.toColor(),
            backgroundColor = timewheelUiState.progressArrow.backgroundColor.toColor(),
        )

        timeWheel.periods = timewheelUiState.periods

        // tryEmit does not suspend; whether an emission is kept depends on the capacity of these
        // flows.
        infoAreaData.tryEmit(timewheelUiState.infoAreaData)
        markers.tryEmit(timewheelUiState.markers)
    }

    /**
     * These two angles are what progressDouble divides when seek callbacks report progress to the
     * state.
     */
    fun updateProgress(progress: TimeWheelProgressUiState) {
        timeWheel.progressAngle = progress.progressAngle
        timeWheel.totalAngle = progress.durationAngle
    }

    private fun ColorKMM.toColor(): Int {
        // Resolves the colour resource through the view's context, so it follows that context's
        // configuration, such as night mode.
        return ContextCompat.getColor(timeWheel.context, this.colorResId)
    }

    /**
     * Uses a cached icon when present; otherwise icon stays null and the teams flow above loads it
     * from iconUrl.
     */
    private fun TimelineChallengerInfo.mapWheelChallenger(): TimeWheelChallengerInfo =
        TimeWheelChallengerInfo(
            iconUrl = imageUrl,
            name = name.text.getString(timeWheel.context),
            icon = imageUrl?.let(iconStorage::getCachedIcon),
        )
}
