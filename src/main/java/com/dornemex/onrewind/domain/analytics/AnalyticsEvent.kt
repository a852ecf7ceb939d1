/*
 * Defines a closed hierarchy of analytics events, grouped by the screen area that raises them:
 * playback controls, seekbar, time wheel, marker filter, period selector, stats pages and modules.
 * Every leaf is a data class that overrides the root's eventId and eventName, so a consumer can
 * read those two values from any event without knowing its concrete type. Because each grouping
 * level is a sealed interface, an exhaustive `when` over AnalyticsEvent or any sub-interface needs
 * no else branch. Adding a leaf makes such `when` expressions stop compiling until the new case is
 * handled.
 */
package com.dornemex.onrewind.domain.analytics

/**
 * eventId and eventName are the only members shared by all events. Nothing here constrains their
 * format, so any String is accepted, including an empty one.
 */
sealed interface AnalyticsEvent {

    val eventId: String
    val eventName: String

    /**
     * All five playback leaves have the same fields. The action is encoded only by the concrete
     * type, while source records which of the three Source values the control was used from.
     */
    sealed interface Playback : AnalyticsEvent {
        data class Play(
            override val eventId: String,
            override val eventName: String,
            val source: Source,
        ) : Playback
        data class Pause(
            override val eventId: String,
            override val eventName: String,
            val source: Source,
        ) : Playback
        data class Live(
            override val eventId: String,
            override val eventName: String,
            val source: Source,
        ) : Playback
        data class Rewind(
            override val eventId: String,
            override val eventName: String,
            val source: Source,
        ) : Playback
        data class FastForward(
            override val eventId: String,
            override val eventName: String,
            val source: Source,
        ) : Playback

        /**
         * Being nested, this enum is referenced as AnalyticsEvent.Playback.Source. Only Playback
         * events carry it.
         */
        enum class Source {
            HOME, STATS, PIP
        }
    }

    /**
     * Direction is encoded by the type alone. Nothing here checks that a Rewind's timestamp is
     * below its initialTimestamp, or that a FastForward's is above it, and the unit of both Longs
     * is not fixed by this code.
     */
    sealed interface Seekbar : AnalyticsEvent {
        data class Rewind(
            override val eventId: String,
            override val eventName: String,
            val initialTimestamp: Long,
            val timestamp: Long,
        ) : Seekbar
        data class FastForward(
            override val eventId: String,
            override val eventName: String,
            val initialTimestamp: Long,
            val timestamp: Long,
        ) : Seekbar
    }

    /**
     * Rewind and FastForward have the same shape as the Seekbar ones but are distinct types. A
     * `when` branch for Seekbar.Rewind therefore never matches TimeWheel.Rewind.
     */
    sealed interface TimeWheel : AnalyticsEvent {
        data class Rewind(
            override val eventId: String,
            override val eventName: String,
            val initialTimestamp: Long,
            val timestamp: Long,
        ) : TimeWheel
        data class FastForward(
            override val eventId: String,
            override val eventName: String,
            val initialTimestamp: Long,
            val timestamp: Long,
        ) : TimeWheel
        /**
         * Carries only the target timestamp, with no starting point, plus the name of the marker
         * that was chosen.
         */
        data class SeekToMarker(
            override val eventId: String,
            override val eventName: String,
            val markerName: String,
            val timestamp: Long,
        ) : TimeWheel
        /**
         * Within TimeWheel, the simple names PeriodSelector and MarkerFilter resolve to these
         * nested leaves. Code inside this scope must qualify AnalyticsEvent.PeriodSelector or
         * AnalyticsEvent.MarkerFilter to reach the sub-interfaces below.
         */
        data class PeriodSelector(
            override val eventId: String,
            override val eventName: String,
        ) : TimeWheel
        data class MarkerFilter(
            override val eventId: String,
            override val eventName: String,
        ) : TimeWheel
    }

    /**
     * Update and Confirm carry the same two nullable fields. Either name, or both, may be null, so
     * consumers must handle a selection with no marker and no team.
     */
    sealed interface MarkerFilter : AnalyticsEvent {
        data class UpdateSelection(
            override val eventId: String,
            override val eventName: String,
            val markerName: String?,
            val teamName: String?,
        ) : MarkerFilter
        data class ConfirmSelection(
            override val eventId: String,
            override val eventName: String,
            val markerName: String?,
            val teamName: String?,
        ) : MarkerFilter
        data class Close(
            override val eventId: String,
            override val eventName: String,
        ) : MarkerFilter
    }

    /**
     * SelectPeriod requires a non-null periodName, while Close carries only the shared
     * identifiers.
     */
    sealed interface PeriodSelector : AnalyticsEvent {
        data class SelectPeriod(
            override val eventId: String,
            override val eventName: String,
            val periodName: String,
        ) : PeriodSelector
        data class Close(
            override val eventId: String,
            override val eventName: String,
        ) : PeriodSelector
    }

    sealed interface Stats : AnalyticsEvent {
        /**
         * Page events have all-nullable detail fields. The Select events require a non-null
         * stageType, lineupsType or teamName, while stageName stays nullable even in
         * SelectTableStage.
         */
        sealed interface Football : Stats {
            sealed interface Page : Football {
                data class GameStats(
                    override val eventId: String,
                    override val eventName: String,
                ) : Page
                data class Table(
                    override val eventId: String,
                    override val eventName: String,
                    val stageType: StageType?,
                    val stageName: String?,
                ) : Page
                data class LatestResults(
                    override val eventId: String,
                    override val eventName: String,
                    val teamName: String?,
                ) : Page
                data class Lineups(
                    override val eventId: String,
                    override val eventName: String,
                    val lineupsType: LineupsType?,
                    val teamName: String?,
                ) : Page
            }
            data class SelectTableStage(
                override val eventId: String,
                override val eventName: String,
                val stageType: StageType,
                val stageName: String?,
            ) : Football
            data class SelectLatestResultsTeam(
                override val eventId: String,
                override val eventName: String,
                val teamName: String,
            ) : Football
            data class SelectLineupsTeam(
                override val eventId: String,
                override val eventName: String,
                val lineupsType: LineupsType,
                val teamName: String,
            ) : Football
            /**
             * SelectLineupType has the same fields as SelectLineupsTeam. The two are told apart
             * only by their type, so equality between them is always false even when their field
             * values match.
             */
            data class SelectLineupType(
                override val eventId: String,
                override val eventName: String,
                val lineupsType: LineupsType,
                val teamName: String,
            ) : Football

            /**
             * These enums belong to Football and are separate types from Handball's identically
             * named ones. For example, Football.StageType.GROUP is not equal to
             * Handball.StageType.GROUP, so mapping between the sports needs an explicit
             * conversion, such as by name.
             */
            enum class StageType { GROUP, KNOCKOUT, DOMESTIC }
            enum class LineupsType { STARTUP, SUBSTITUTES }
        }
        /**
         * Mirrors Football member for member. A change to one sport's events is not reflected in
         * the other's.
         */
        sealed interface Handball : Stats {
            sealed interface Page : Handball {
                data class GameStats(
                    override val eventId: String,
                    override val eventName: String,
                ) : Page
                data class Table(
                    override val eventId: String,
                    override val eventName: String,
                    val stageType: StageType?,
                    val stageName: String?,
                ) : Page
                data class LatestResults(
                    override val eventId: String,
                    override val eventName: String,
                    val teamName: String?,
                ) : Page
                data class Lineups(
                    override val eventId: String,
                    override val eventName: String,
                    val lineupsType: LineupsType?,
                    val teamName: String?,
                ) : Page
            }
            data class SelectTableStage(
                override val eventId: String,
                override val eventName: String,
                val stageType: StageType,
                val stageName: String?,
            ) : Handball
            data class SelectLatestResultsTeam(
                override val eventId: String,
                override val eventName: String,
                val teamName: String,
            ) : Handball
            data class SelectLineupsTeam(
                override val eventId: String,
                override val eventName: String,
                val lineupsType: LineupsType,
                val teamName: String,
            ) : Handball
            data class SelectLineupType(
                override val eventId: String,
                override val eventName: String,
                val lineupsType: LineupsType,
                val teamName: String,
            ) : Handball

            enum class StageType { GROUP, KNOCKOUT, DOMESTIC }
            enum class LineupsType { STARTUP, SUBSTITUTES }
        }
        /** The cycling stats' event, as the older SDK sends it, carried to the host's listener. */
        data class Cycling(
            override val eventId: String,
            override val eventName: String,
            val event: com.dornemex.onrewind.analytics.CyclingStatsEvent,
        ) : Stats
    }

    /**
     * Module.Stats is a data class unrelated to the AnalyticsEvent.Stats sub-interface. Inside
     * Module the name Stats refers to this leaf, so matching on it does not catch stats page
     * events.
     */
    sealed interface Module : AnalyticsEvent {
        data class Stats(
            override val eventId: String,
            override val eventName: String,
        ) : Module
        data class Settings(
            override val eventId: String,
            override val eventName: String,
        ) : Module
        data class Tutorial(
            override val eventId: String,
            override val eventName: String,
        ) : Module
    }
}
