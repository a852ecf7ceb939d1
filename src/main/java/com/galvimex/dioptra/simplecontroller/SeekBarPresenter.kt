/*
 * Connects an ISeekBarView and two BehaviorSubjects in both directions. User-driven bar changes
 * become SeekEvent Start, Progress or Stop values, which carry the bar position as a fraction of
 * max and are pushed into seekEvents. Values pushed into progress are converted from time to bar
 * units and written to the primary and secondary positions. Both directions are wired in init, so
 * constructing the presenter is the only setup it needs.
 */
package com.galvimex.dioptra.simplecontroller

import androidx.core.math.MathUtils
import com.galvimex.dioptra.core.ISeekPresenter
import com.galvimex.dioptra.core.Progress
import com.galvimex.dioptra.core.SeekEvent
import com.galvimex.dioptra.simplecontroller.rx.SeekBarProgressChangeEvent
import com.galvimex.dioptra.simplecontroller.rx.SeekBarStartChangeEvent
import com.galvimex.dioptra.simplecontroller.rx.SeekBarStopChangeEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

class SeekBarPresenter(private val seekBar: ISeekBarView) : ISeekPresenter {

    override val seekEvents = BehaviorSubject.create<SeekEvent>()
    override val progress = BehaviorSubject.create<Progress>()
    private val disposables = CompositeDisposable()

    init {
        seekBar.changeEvents()
            // progress changes are only forwarded when made by the user
            .filter { it !is SeekBarProgressChangeEvent || it.fromUser }
            .map {
                // The fraction comes from the bar's current position, not from the event; for
                // example, position 25 with max 100 gives 0.25.
                val percent = seekBar.progress.toFloat() / seekBar.max
                when (it) {
                    is SeekBarStartChangeEvent -> SeekEvent.Start(percent)
                    is SeekBarProgressChangeEvent -> SeekEvent.Progress(percent)
                    is SeekBarStopChangeEvent -> SeekEvent.Stop(percent)
                    else -> SeekEvent.Stop(percent)
                }
            }.subscribe(seekEvents)

        disposables += progress.subscribe(Consumer { progress ->
            seekBar.progress = timeToProgress(progress.progress, progress.duration)
            // The buffered time sets the secondary progress on the same scale as the playback
            // position.
            seekBar.setSecondaryProgress(timeToProgress(progress.buffer, progress.duration))
        })
    }

    internal fun timeToProgress(time: Long, duration: Long): Int {
        // A non-positive duration maps to 0. Otherwise time over duration is clamped to the range
        // 0 to 1 and scaled by max: time 30, duration 120 and max 100 give round(25.0) = 25.
        return if (duration <= 0) 0 else {
            Math.round(MathUtils.clamp(time.toFloat() / duration, 0f, 1f) * seekBar.max)
        }
    }
}
