/*
 * Supplies schedulers for background and UI work behind an interface.
 */
package com.galvimex.dioptra.core

import io.reactivex.Scheduler

interface SchedulerProvider {

    fun computation(): Scheduler

    fun ui(): Scheduler
}
