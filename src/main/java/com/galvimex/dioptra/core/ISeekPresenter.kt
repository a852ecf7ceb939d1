/*
 * Seek presenter contract: emits seek events out and takes playback progress in.
 */
package com.galvimex.dioptra.core

import io.reactivex.Observable
import io.reactivex.Observer

interface ISeekPresenter {

    val seekEvents: Observable<SeekEvent>

    val progress: Observer<Progress>
}
