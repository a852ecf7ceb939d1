/*
 * Wraps view callbacks as RxJava observables. Each observable installs its listener when
 * subscribed, and setCancellable sets that listener back to null on dispose. A view keeps one
 * listener of each kind, so a later subscription replaces an earlier one's listener. Seek bar
 * callbacks become instances of the sealed event classes at the end.
 */
package com.galvimex.dioptra.simplecontroller.rx

import android.view.View
import android.widget.SeekBar
import io.reactivex.Observable

/**
 * Emits Unit on each click; the listener is removed when the subscription is disposed.
 */
fun View.clicks(): Observable<Unit> = Observable.create { emitter ->
    setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
    emitter.setCancellable { setOnClickListener(null) }
}

/**
 * Passes every callback on in order, so a drag gives a start event, then progress events, then a
 * stop event.
 */
fun SeekBar.changeEvents(): Observable<SeekBarChangeEvent> = Observable.create { emitter ->
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            emitter.onNext(SeekBarProgressChangeEvent(seekBar, progress, fromUser))
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            emitter.onNext(SeekBarStartChangeEvent(seekBar))
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            emitter.onNext(SeekBarStopChangeEvent(seekBar))
        }
    })
    emitter.setCancellable { setOnSeekBarChangeListener(null) }
}

sealed class SeekBarChangeEvent(val view: SeekBar)

class SeekBarStartChangeEvent(view: SeekBar) : SeekBarChangeEvent(view)

class SeekBarProgressChangeEvent(view: SeekBar, val progress: Int, val fromUser: Boolean) : SeekBarChangeEvent(view)

class SeekBarStopChangeEvent(view: SeekBar) : SeekBarChangeEvent(view)
