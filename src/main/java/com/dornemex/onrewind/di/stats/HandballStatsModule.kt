/*
 * Dagger module that builds a HandballStatsDI from the event's EventDI, anew for each request.
 */
package com.dornemex.onrewind.di.stats

import com.dornemex.onrewind.di.event.EventDI
import com.dornemex.onrewind.di.stats.handball.HandballStatsDI
import dagger.Module
import dagger.Provides

@Module
class HandballStatsModule {
    @Provides
    fun provideHandballStatsDI(eventDI: EventDI): HandballStatsDI = HandballStatsDI(eventDI)
}
