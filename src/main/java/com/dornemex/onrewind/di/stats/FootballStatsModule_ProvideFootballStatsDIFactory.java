/*
 * Builds a FootballStatsDI from an EventDI: get() resolves the event container through its
 * Provider, then FootballStatsModule turns it into the football statistics container. No result is
 * cached, so each get() asks the provider and the module again.
 */
package com.dornemex.onrewind.di.stats;

import com.dornemex.onrewind.di.event.EventDI;
import com.dornemex.onrewind.di.stats.football.FootballStatsDI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FootballStatsModule_ProvideFootballStatsDIFactory implements Factory<FootballStatsDI> {
  private final FootballStatsModule module;

  private final Provider<EventDI> eventDIProvider;

  public FootballStatsModule_ProvideFootballStatsDIFactory(FootballStatsModule module,
      Provider<EventDI> eventDIProvider) {
    this.module = module;
    this.eventDIProvider = eventDIProvider;
  }

  @Override
  public FootballStatsDI get() {
    // The EventDI is taken at call time, not at construction, so this factory can exist before the
    // event container is available.
    return provideFootballStatsDI(module, eventDIProvider.get());
  }

  public static FootballStatsModule_ProvideFootballStatsDIFactory create(FootballStatsModule module,
      Provider<EventDI> eventDIProvider) {
    return new FootballStatsModule_ProvideFootballStatsDIFactory(module, eventDIProvider);
  }

  public static FootballStatsDI provideFootballStatsDI(FootballStatsModule instance,
      EventDI eventDI) {
    // A null from the module throws here instead of reaching whoever asked for the container.
    return Preconditions.checkNotNullFromProvides(instance.provideFootballStatsDI(eventDI));
  }
}
