/*
 * Supplies RxJava's shared computation scheduler for background work and the Android main-thread
 * scheduler for UI work.
 */
package com.galvimex.dioptra.core

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultSchedulerProvider : SchedulerProvider {

    override fun computation(): Scheduler = Schedulers.computation()

    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
