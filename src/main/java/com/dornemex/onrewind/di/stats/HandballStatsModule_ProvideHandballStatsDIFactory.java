/*
 * Builds a HandballStatsDI from an EventDI: get() resolves the event container through its
 * Provider, then HandballStatsModule turns it into the handball statistics container. No result is
 * cached, so each get() asks the provider and the module again.
 */
package com.dornemex.onrewind.di.stats;

import com.dornemex.onrewind.di.event.EventDI;
import com.dornemex.onrewind.di.stats.handball.HandballStatsDI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandballStatsModule_ProvideHandballStatsDIFactory implements Factory<HandballStatsDI> {
  private final HandballStatsModule module;

  private final Provider<EventDI> eventDIProvider;

  public HandballStatsModule_ProvideHandballStatsDIFactory(HandballStatsModule module,
      Provider<EventDI> eventDIProvider) {
    this.module = module;
    this.eventDIProvider = eventDIProvider;
  }

  @Override
  public HandballStatsDI get() {
    // The EventDI is taken at call time, not at construction, so this factory can exist before the
    // event container is available.
    return provideHandballStatsDI(module, eventDIProvider.get());
  }

  public static HandballStatsModule_ProvideHandballStatsDIFactory create(HandballStatsModule module,
      Provider<EventDI> eventDIProvider) {
    return new HandballStatsModule_ProvideHandballStatsDIFactory(module, eventDIProvider);
  }

  public static HandballStatsDI provideHandballStatsDI(HandballStatsModule instance,
      EventDI eventDI) {
    // A null from the module throws here instead of reaching whoever asked for the container.
    return Preconditions.checkNotNullFromProvides(instance.provideHandballStatsDI(eventDI));
  }
}
