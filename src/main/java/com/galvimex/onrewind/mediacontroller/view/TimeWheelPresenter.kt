/*
 * Connects a time wheel view to the rest of the app in both directions. Callers push markers,
 * timeline info, live state, time offset and progress into the public subjects. The init block
 * subscribes to these subjects and writes the results into the view's properties as angles, label
 * offsets, periods and markers. View events (marker clicks, seek changes, live badge clicks) are
 * turned into analytics events and the outgoing observables. The progress subscription writes
 * offsetIndex, which the cutoff label builder reads, and destroy disposes every subscription
 * collected in init.
 */
package com.galvimex.onrewind.mediacontroller.view

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import com.galvimex.dioptra.core.DefaultSchedulerProvider
import com.galvimex.dioptra.core.ISeekPresenter
import com.galvimex.dioptra.core.Progress
import com.galvimex.dioptra.core.SchedulerProvider
import com.galvimex.dioptra.core.SeekEvent
import com.galvimex.onrewind.analytics.OnRewindAnalytics
import com.galvimex.onrewind.domain.entity.event.Challenger
import com.galvimex.onrewind.domain.entity.event.Marker
import com.galvimex.onrewind.domain.entity.event.Team
import com.galvimex.onrewind.domain.entity.event.TimelineInfo
import com.galvimex.onrewind.domain.entity.event.TimelineType
import com.galvimex.onrewind.domain.entity.event.hasTimings
import com.galvimex.onrewind.domain.util.Optional
import com.galvimex.onrewind.mediacontroller.IconStorage
import com.galvimex.onrewind.mediacontroller.TimeWheelPeriod
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.Pair
import kotlin.Unit

/*
    Presents data from outside to [TimeWheelView] and its events to the outside via observables.
    Manages subscriptions to observables, prepared by [TimeWheelView].
 */
class TimeWheelPresenter(
        private val timeWheel: TimeWheelView,
        private val iconStorage: IconStorage,
        private val analytics: OnRewindAnalytics,
        private val schedulerProvider: SchedulerProvider = DefaultSchedulerProvider()
) : ISeekPresenter {

    /**
     * One cutoff is 300000 ms. Every time-to-angle conversion scales by the view's cutoff distance
     * divided by this length.
     */
    private val cutoffLengthInMillis: Long = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES)

    /**
     * Ceiling of the time offset in cutoffs, rewritten on each progress emission: offsets 1 ms and
     * 300000 ms give 1, and 300001 ms gives 2.
     */
    private var offsetIndex: Int = 0

    // implicit way to display calculated values from outside, mostly info might be received from additional calls
    val markers: BehaviorSubject<List<Marker>> = BehaviorSubject.createDefault(emptyList())
    val timelineInfo: BehaviorSubject<TimelineInfo> = BehaviorSubject.create()
    val isLive: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * The zero default matters because progress is combined with withLatestFrom, which drops
     * progress values until this subject has emitted once.
     */
    val wheelTimeOffset: BehaviorSubject<Long> = BehaviorSubject.createDefault(0L)

    override val progress: BehaviorSubject<Progress> = BehaviorSubject.create()

    /**
     * Written from two subscriptions (the marker mapping and the icon reload), so every write is
     * done inside synchronized(wheelMarkers).
     */
    private val wheelMarkers: BehaviorSubject<List<TimeWheelMarker>> = BehaviorSubject.create()

    private val disposables = CompositeDisposable()

    private val cutoffLabelBuilder = object : TimeWheelView.CutoffLabelBuilder {
        override fun build(index: Int, base: Int, limit: Int): String {
            // Example: base 0, index 2 and offsetIndex 1 give 15, shown as "15'". With limit 90 a
            // value of 95 is shown as "90'+".
            val value = base + (index + this@TimeWheelPresenter.offsetIndex) * 5
            return if (value > limit)
                "$limit'+"
            else
                "$value\'"
        }
    }

    // [ISeekPresenter]
    override val seekEvents: Observable<SeekEvent>

    init {
        // Initialize wheel data
        disposables += timelineInfo.mapInfoTimelineInfo().subscribe { info ->
            timeWheel.wheelTimeline = info.type
            timeWheel.timelineInfoData = info.data
            timeWheel.timelinePeriods = info.periods
        }

        // Initialize progress
        disposables += progress
                .withLatestFrom(wheelTimeOffset, ::Pair)
                .subscribe { (progress, timeOffset) ->
                    timeWheel.totalAngle = progressToAngle(progress.duration)
                    timeWheel.progressAngle = progressToAngle(progress.progress)
                    // Ceiling division, so a partial cutoff of offset still shifts the labels by a
                    // whole step.
                    offsetIndex = ((timeOffset + cutoffLengthInMillis - 1) / cutoffLengthInMillis).toInt()
                    timeWheel.timelineCutoffOffset = calculateCutoffOffset(timeOffset)
                    // markers are shifted back by the wheel time offset
                    timeWheel.markerOffsetAngle = progressToAngle(-timeOffset)
                }


        // The scroll target subtracts the current offset angle, so the marker's absolute angle
        // becomes a position relative to the shifted wheel.
        disposables += timeWheel.markerClicks()
                .doOnNext { marker -> analytics.sendEvent(MarkerClickEvent(marker)) }
                .withLatestFrom(wheelTimeOffset) { marker, offsetMs -> marker.angle - progressToAngle(offsetMs) }
                .subscribe(timeWheel::smoothScroll)

        // marker icons loading triggered by markers =========================================================
        val markerSize = timeWheel.markerIconLargeSize

        // Preloads icons only for markers with a dark icon URL that is not yet cached, with equal
        // markers removed by the set. Failed loads are swallowed, and the 100 ms debounce
        // collapses a burst of finished loads into one refresh.
        disposables += markers
                .map { list -> list.filter { it.darkIconUrl != null } }
                .map { list -> list.filter { !iconStorage.hasInCache(it.darkIconUrl) } }
                .map { it.toSet() }
                .flatMap { Observable.fromIterable(it) }
                .flatMap {
                    val url = it.darkIconUrl.toString()
                    iconStorage
                            .loadIcon(url, url, markerSize, markerSize)
                            .flatMapObservable { Observable.just(true) }
                            .onErrorResumeNext(Observable.empty())
                }
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribe { _ ->
                    synchronized(wheelMarkers) {
                        // Only markers still missing an icon are copied with the icon now in the
                        // cache. Markers that already have one are kept as they are.
                        wheelMarkers.value?.let { list -> wheelMarkers.onNext(list.map { if (it.icon == null) it.copy(icon = iconStorage.getCachedIcon(it.iconId)) else it }) }
                    }
                }

        // Periods come only from main marker types that have timings, sorted by start time, with
        // start and end converted to angles and set on the UI thread.
        disposables += markers
                .map { list -> list.filter { it.type.isMain } }
                .map { list -> list.filter { it.type.hasTimings() } }
                .map { list -> list.sortedBy { it.startTime } }
                .map { list ->
                    list.map {
                        TimeWheelPeriod(it.id, progressToAngle(it.startTime), progressToAngle(it.endTime), it.type.startMinute, it.type.endMinute)
                    }
                }
                .observeOn(schedulerProvider.ui())
                .subscribe { periods -> timeWheel.periods = periods }

        // it must load all and then notify view
        // view mugn't load icon at all
        // BTW, it duplicates mapToChallengerInfo logic, and resultant markers must contain
        // links to mapped challengers

        disposables += Observable.combineLatest(markers, timelineInfo) { marks, info ->
            marks.map { mapMarker(it, info) }
        }.subscribe { list -> synchronized(wheelMarkers) { wheelMarkers.onNext(list) } }

        // Both writers of wheelMarkers end here, so the view's markers are always assigned on the
        // UI thread.
        disposables += wheelMarkers.observeOn(schedulerProvider.ui()).subscribe { timeWheel.markers = it }

        // The seek fraction is read from the view's current angles, not from the event. For
        // example, 90 of 360 degrees gives 0.25, and a zero total gives 0. publish().autoConnect()
        // shares one subscription to the view's seek changes with all subscribers.
        seekEvents = timeWheel.seekChanges()
                .doOnNext { event ->
                    if (event is TimeWheelStopChangeEvent && event.fromUser) {
                        // Sent only for stops made by the user; dividing milliseconds by 1000
                        // reports seconds.
                        analytics.sendEvent(SeekStopEvent(event.progressAngle.angleToProgress() / 1000))
                    }
                }
                .map { event ->
                    val progress = if (timeWheel.totalAngle > 0) (timeWheel.progressAngle / timeWheel.totalAngle) else 0f
                    when (event) {
                        is TimeWheelStartChangeEvent -> SeekEvent.Start(progress)
                        is TimeWheelStopChangeEvent -> SeekEvent.Stop(progress)
                        is TimeWheelProgressChangeEvent -> SeekEvent.Progress(progress)
                    }
                }
                .publish().autoConnect()

        // Once installed, the view's labels follow offsetIndex as the progress subscription
        // updates it.
        timeWheel.cutoffLabelBuilder = cutoffLabelBuilder

        disposables += isLive.observeOn(schedulerProvider.ui()).subscribe { timeWheel.hasLiveBadge = it }
    }

    private fun Float.angleToProgress(): Long = (this / degreesInMillisecond).toLong()

    private fun progressToAngle(millis: Long): Float = millis * degreesInMillisecond

    /**
     * Read from the view on every call. With a cutoff distance of 30 degrees this is 0.0001
     * degrees per ms, so five minutes maps to 30 degrees.
     */
    private val degreesInMillisecond: Float
        get() = timeWheel.timelineCutoffDistanceDegrees / cutoffLengthInMillis

    /** Calculates the angle offset on the wheel of the first 5min cutoff for the given progress.
     * The offset is normalized into the [0..cutoffLengthInMillis) interval before conversion.
     * */
    private fun calculateCutoffOffset(progress: Long): Float {
        // The inner double modulo keeps the remainder non-negative, and the outer modulo turns a
        // full cutoff into 0. Examples: 60000 gives 240000, -60000 gives 60000, and 0 gives 0.
        val offset: Long = ((cutoffLengthInMillis - (progress % cutoffLengthInMillis + cutoffLengthInMillis) % cutoffLengthInMillis) % cutoffLengthInMillis)
        return progressToAngle(offset)
    }

    private fun mapMarker(marker: Marker, timeline: TimelineInfo): TimeWheelMarker {
        // A single timeline has no sides, so every marker on it is neutral.
        val position = if (timeline.type == TimelineType.SINGLE) {
            MarkerPosition.NEUTRAL
        } else {
            val challengerInId = timeline.data?.challengerIn?.id
            val challengerOutId = timeline.data?.challengerOut?.id
            val markerChallengerId = marker.challenger?.id

            // Branches are tested in order, so an id equal to both challenger ids is placed
            // inside.
            when (markerChallengerId) {
                challengerInId -> MarkerPosition.INNER
                challengerOutId -> MarkerPosition.OUTER
                else -> MarkerPosition.NEUTRAL
            }
        }

        // Neutral markers are the only ones drawn as badges.
        val isBadge = position == MarkerPosition.NEUTRAL
        // May be empty until the icon preload pipeline fills the cache; that pipeline later
        // patches markers whose icon is null.
        val icon = iconStorage.getCachedIcon(marker.darkIconUrl)

        return TimeWheelMarker(marker.id, marker.id, progressToAngle(marker.startTime), marker.darkIconUrl, icon, position, isBadge, marker)
    }

    @SuppressLint("CheckResult")
    private fun Observable<TimelineInfo>.mapInfoTimelineInfo(): Observable<TimeWheelTimelineInfo> {
        val dataObservable = mapTimelineData(this)
        // Emits only after both the raw info and its mapped challenger data have emitted, then
        // again on any later change of either.
        return Observable.combineLatest<TimelineInfo, Optional<TimeWheelTimelineInfoData>, TimeWheelTimelineInfo>(this, dataObservable, timelineInfoCombiner)
    }

    private fun mapTimelineData(timelineInfo: Observable<TimelineInfo>): Observable<Optional<TimeWheelTimelineInfoData>> {
        // switchMap drops the challenger mapping and icon loads of an earlier info as soon as a
        // newer info arrives.
        return timelineInfo.switchMap { info ->
            val challengerIn = Observable.just(info)
                    .map { requireNotNull(it.data?.challengerIn) }
                    .mapToChallengerInfo()

            val challengerOut = Observable.just(info)
                    .map { requireNotNull(it.data?.challengerOut) }
                    .mapToChallengerInfo()

            // On error, emits an empty Optional for this info only, so timeline info still reaches
            // the view and later infos are still mapped.
            Observable.combineLatest(challengerIn, challengerOut, challengerPairCombiner)
                    .onErrorResumeNext(Observable.just(Optional.empty()))
        }
    }

    /**
     * Emits the challenger info at once with whatever icon is cached. If the picture is missing
     * from the cache, it loads it and emits the info again with the cached icon.
     */
    private fun Observable<Challenger>.mapToChallengerInfo(): Observable<TimeWheelChallengerInfo?> {
        val firstLoad = map(::mapChallenger)

        val maxSize = timeWheel.markerIconLargeSize
        val reload = flatMap {
            val url = it.pictureUrl
            if (url != null && !iconStorage.hasInCache(url)) {
                iconStorage
                        .loadIcon(url, url, maxSize, maxSize)
                        .toObservable()
                        .onErrorResumeNext(Observable.empty())
            } else {
                Observable.empty<Drawable?>()
            }
        }
        // withLatestFrom pairs each finished load with the first mapped info, so the reloaded copy
        // keeps the same fields and changes only the icon.
        return firstLoad.mergeWith(reload.withLatestFrom(firstLoad) { _, info -> info.copy(icon = iconStorage.getCachedIcon(info.iconId)) })
    }

    private fun mapChallenger(challenger: Challenger): TimeWheelChallengerInfo {
        // Teams use their short name. Other challengers use the first three characters of the name
        // in upper case, so "Rover" becomes "ROV".
        val shortName = if (challenger is Team) { challenger.shortName } else { challenger.name.take(3).uppercase() }
        val form = "-"

        return TimeWheelChallengerInfo(challenger.id, shortName, form, challenger.pictureUrl, iconStorage.getCachedIcon(challenger.pictureUrl))
    }

    fun destroy() {
        // Only subscriptions added to disposables are ended. seekEvents and liveRequested are
        // owned by whoever subscribes to them.
        disposables.dispose()
    }

    /**
     * Each read returns the view's observable of live badge clicks directly.
     */
    val liveRequested: Observable<Unit>
        get() = timeWheel.liveBadgeClicks()
}

/**
 * An empty Optional gives timeline info with null data, so the view still receives the type and
 * periods.
 */
private val timelineInfoCombiner =
        BiFunction<TimelineInfo, Optional<TimeWheelTimelineInfoData>, TimeWheelTimelineInfo> { info, data ->
            TimeWheelTimelineInfo(info.type, info.periods, data.getOrNull())
        }

/**
 * Both challengers must be known for the wheel to show the pair.
 */
private val challengerPairCombiner =
        BiFunction<TimeWheelChallengerInfo?, TimeWheelChallengerInfo?, Optional<TimeWheelTimelineInfoData>> { first, second ->
            if (first != null && second != null) Optional.create(TimeWheelTimelineInfoData(first, second)) else Optional.empty()
        }
