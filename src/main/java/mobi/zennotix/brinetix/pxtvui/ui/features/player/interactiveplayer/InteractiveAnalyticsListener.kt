/*
 * Turns OnRewind analytics events into TrackAction values and hands each non-null result to the
 * trackAction callback given at construction. onEvent picks a create method by event type, and
 * some events yield null, so nothing is tracked for them. State carries over between calls: the
 * marker filter set by UpdateSelection is reported on ConfirmSelection only if it changed to a
 * non-empty value, and it is cleared after Close or ConfirmSelection. The last accepted statistics
 * tab is also kept, as are the home and visitor team names, which are parsed once from the first
 * event name containing " VS ".
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer

import com.dornemex.onrewind.analytics.OnRewindEventListener
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import kotlin.properties.Delegates
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction.FastForward
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction.GoToLive
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction.OnRewindEvent
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction.OnRewindFilterSelection
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction.OnRewindPeriodSelection
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction.OnRewindTimeWheelSelection
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction.Rewind

class InteractiveAnalyticsListener(val trackAction: (TrackAction) -> Unit) : OnRewindEventListener {

    /**
     * Written by the selectedFilter observer and by clearFilterProperties, and read only when a
     * ConfirmSelection event arrives.
     */
    private var shouldTrackFilterAction: Boolean = false
    /**
     * home and visitors are set together, only once, and never reset, so later event names with
     * other teams still strip the first pair.
     */
    private lateinit var home: String
    private lateinit var visitors: String

    /**
     * Assigning the same value again resets the flag: "" to "Goal" sets it true, but a second
     * "Goal" sets it false, so a repeated identical UpdateSelection leaves nothing to report.
     */
    private var selectedFilter: String by Delegates.observable("") { _, oldValue, newValue ->
        shouldTrackFilterAction = (oldValue != newValue && newValue.isNotEmpty())
    }

    // The module's own class name is never accepted as a statistics tab
    private var selectedStatisticsTab: String by Delegates.vetoable("") { _, _, newValue ->
        newValue != AnalyticsEvent.Module.Stats::class.qualifiedName
    }

    override fun onEvent(event: AnalyticsEvent) {
        // Computed before dispatch, while clearing runs only after tracking, so ConfirmSelection
        // can still read selectedFilter before it is reset.
        val shouldClearProperties = event is AnalyticsEvent.MarkerFilter.Close ||
                event is AnalyticsEvent.MarkerFilter.ConfirmSelection

        // Seekbar events never produce a tracked action.
        val trackEvent = when (event) {
            is AnalyticsEvent.Module -> createModuleEvent(event)
            is AnalyticsEvent.PeriodSelector -> createPeriodEvent(event)
            is AnalyticsEvent.Playback -> createPlaybackEvent(event)
            is AnalyticsEvent.TimeWheel -> createTimeWheelEvent(event)
            is AnalyticsEvent.Stats -> createStatisticsEvent(event.eventName)
            is AnalyticsEvent.Seekbar -> null
            is AnalyticsEvent.MarkerFilter -> createFilterEvent(event)
        }

        trackEvent?.let {
            trackAction(it)
        }

        if (shouldClearProperties) {
            clearFilterProperties()
        }
    }

    //region createEvent implementations

    private fun createPeriodEvent(event: AnalyticsEvent.PeriodSelector): TrackAction? {
        return when (event) {
            is AnalyticsEvent.PeriodSelector.SelectPeriod -> OnRewindPeriodSelection(event.periodName)
            else -> null
        }
    }

    private fun createTimeWheelEvent(event: AnalyticsEvent.TimeWheel): TrackAction? {
        // Time wheel events other than the three handled types are still tracked, as a selection
        // whose text starts with "unknown action:" followed by the event name.
        return when (event) {
            is AnalyticsEvent.TimeWheel.SeekToMarker -> createTimeWheelSelectionEvent(event)
            is AnalyticsEvent.TimeWheel.FastForward -> FastForward()
            is AnalyticsEvent.TimeWheel.Rewind -> Rewind()
            else -> OnRewindTimeWheelSelection("unknown action: ${event.eventName}")
        }
    }

    /**
     * A null marker name gives null here, so the seek is not tracked.
     */
    private fun createTimeWheelSelectionEvent(event: AnalyticsEvent.TimeWheel): TrackAction? {
        return when (event) {
            is AnalyticsEvent.TimeWheel.PeriodSelector -> OnRewindEvent("period")
            is AnalyticsEvent.TimeWheel.MarkerFilter -> OnRewindEvent("filter")
            else -> removeTeamNameFromSelection(event.eventName, (event as? AnalyticsEvent.TimeWheel.SeekToMarker)?.markerName)?.let { seekLocation ->
                OnRewindTimeWheelSelection(seekLocation)
            }
        }
    }

    /**
     * If either argument is null or blank, markerName is returned unchanged. If the event name has
     * no " VS ", the team names stay unset and are parsed again on the next call. Example: "Home
     * VS Away" with marker "Goal Home" sets home to "Home" and visitors to "Away", and "Goal Home"
     * loses its "Home" suffix and is trimmed to "Goal".
     */
    private fun removeTeamNameFromSelection(eventName: String?, markerName: String?): String? {
        if (eventName.isNullOrBlank() || markerName.isNullOrBlank()) return markerName

        if (!::home.isInitialized) {
            val teams = eventName.split(" VS ")

            if (teams.size < 2) return markerName

            home = teams[0]
            visitors = teams[1]
        }

        return markerName.removeSuffix(home).removeSuffix(visitors).trim()
    }

    private fun createModuleEvent(event: AnalyticsEvent.Module): TrackAction? {
        return when (event) {
            is AnalyticsEvent.Module.Stats -> createStatisticsEvent(event.eventName)
            else -> OnRewindEvent(event.eventName)
        }
    }

    /**
     * The assignment can be vetoed, and then the previous tab is kept and reported again; if no
     * tab was accepted yet it stays empty and null is returned.
     */
    private fun createStatisticsEvent(event: String): TrackAction? {
        selectedStatisticsTab = event
        return if (selectedStatisticsTab.isNotEmpty()) {
            OnRewindEvent(selectedStatisticsTab)
        } else null
    }

    private fun createPlaybackEvent(event: AnalyticsEvent.Playback): TrackAction =
        when (event) {
            is AnalyticsEvent.Playback.Live -> GoToLive()
            is AnalyticsEvent.Playback.FastForward -> FastForward()
            is AnalyticsEvent.Playback.Rewind -> Rewind()
            else -> OnRewindEvent(event.eventName)
        }

    /**
     * UpdateSelection only stores the marker name, via the notNull block, and reports nothing;
     * ConfirmSelection reports the stored filter only while shouldTrackFilterAction is true.
     */
    private fun createFilterEvent(event: AnalyticsEvent.MarkerFilter): TrackAction? =
        when (event) {
            is AnalyticsEvent.MarkerFilter.ConfirmSelection -> {
                if (shouldTrackFilterAction) {
                    OnRewindFilterSelection(selectedFilter)
                } else null
            }
            is AnalyticsEvent.MarkerFilter.UpdateSelection -> {
                event.markerName.notNull { selectedFilter = it }
                null
            }
            else -> null
        }
    //endregion

    private fun clearFilterProperties() {
        // Setting an empty filter already makes the observer set the flag false; the next line
        // states it explicitly.
        selectedFilter = ""
        shouldTrackFilterAction = false
    }
}
