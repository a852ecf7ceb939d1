package com.dornemex.onrewind.di

import com.dornemex.onrewind.di.event.EventDI
import com.dornemex.onrewind.di.stats.StatsComponent
import com.dornemex.onrewind.ui.OnRewindPlayerView
import dagger.Subcomponent

/**
 * One event's component: its stores and the player view's members.
 */
@Subcomponent(modules = [EventModule::class])
interface EventComponent {
    fun eventsDI(): EventDI

    fun inject(onRewindPlayerView: OnRewindPlayerView)

    fun createStatsComponent(): StatsComponent
}
