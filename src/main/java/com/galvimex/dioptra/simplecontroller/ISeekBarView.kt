/*
 * Abstracts a seek bar as a change-event stream, its current progress, its maximum and a secondary
 * progress setter.
 */
package com.galvimex.dioptra.simplecontroller

import com.galvimex.dioptra.simplecontroller.rx.SeekBarChangeEvent
import io.reactivex.Observable

interface ISeekBarView {
    fun changeEvents(): Observable<SeekBarChangeEvent>

    var progress: Int
    val max: Int

    fun setSecondaryProgress(progress: Int)
}
