/*
 * Implements ISeekBarView over an Android SeekBar by passing every member straight to the widget,
 * with change events from the rx changeEvents extension. Beyond the interface, it exposes a
 * settable max and a secondary progress getter.
 */
package com.galvimex.dioptra.simplecontroller

import android.widget.SeekBar
import com.galvimex.dioptra.simplecontroller.rx.SeekBarChangeEvent
import com.galvimex.dioptra.simplecontroller.rx.changeEvents
import io.reactivex.Observable

class SeekBarViewImpl(private val seekBar: SeekBar) : ISeekBarView {
    override fun changeEvents(): Observable<SeekBarChangeEvent> = seekBar.changeEvents()

    /**
     * Declared var even though the interface only requires val, so code holding this class can
     * also set the maximum.
     */
    override var max: Int
        get() = seekBar.max
        set(value) {
            seekBar.max = value
        }

    override var progress: Int
        get() = seekBar.progress
        set(value) {
            seekBar.progress = value
        }

    fun getSecondaryProgress(): Int = seekBar.secondaryProgress

    override fun setSecondaryProgress(value: Int) {
        seekBar.secondaryProgress = value
    }
}
