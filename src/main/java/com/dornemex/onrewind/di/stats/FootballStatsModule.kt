/*
 * Dagger module that builds a FootballStatsDI from the event's EventDI, anew for each request.
 */
package com.dornemex.onrewind.di.stats

import com.dornemex.onrewind.di.event.EventDI
import com.dornemex.onrewind.di.stats.football.FootballStatsDI
import dagger.Module
import dagger.Provides

@Module
class FootballStatsModule {
    @Provides
    fun provideFootballStatsDI(eventDI: EventDI): FootballStatsDI = FootballStatsDI(eventDI)
}
