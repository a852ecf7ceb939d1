/*
 * Declares a single lookup returning an RxJava Single that emits the cycling standings list.
 */
package com.galvimex.onrewind.domain.repository.stats

import com.galvimex.onrewind.domain.entity.stats.cycling.Standings

import io.reactivex.Single

interface OnRewindCyclingStatsRepository {
    fun getStandings(): Single<List<Standings>>
}
