/*
 * Base observer that ignores subscription, completion and errors, so subclasses only implement
 * onNext.
 */
package com.galvimex.dioptra.core

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class SimpleObserver<T> : Observer<T> {
    override fun onComplete() = Unit

    override fun onSubscribe(d: Disposable) = Unit

    override fun onError(e: Throwable) = Unit
}
