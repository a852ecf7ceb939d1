/*
 * Dagger subcomponent for the event screen. It injects the player fragment and its view model, and
 * it creates a stats subcomponent that inherits these bindings.
 */
package com.galvimex.onrewind.di

import com.galvimex.onrewind.di.stats.StatsComponent
import com.galvimex.onrewind.ui.OnRewindPlayerFragment
import com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel

import dagger.Subcomponent

@Subcomponent
interface EventComponent {

    fun inject(onRewindEventFragmentViewModel: OnRewindPlayerFragmentViewModel)

    fun inject(onRewindEventFragment: OnRewindPlayerFragment)

    fun createStatsComponent(): StatsComponent
}
