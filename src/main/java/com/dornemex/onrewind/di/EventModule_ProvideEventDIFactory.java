/*
 * Supplies an EventDI by taking the shared DI from its provider and handing it to the event
 * module. It fails with a NullPointerException if the module returns null.
 */
package com.dornemex.onrewind.di;

import com.dornemex.onrewind.di.event.EventDI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventModule_ProvideEventDIFactory implements Factory<EventDI> {
  private final EventModule module;

  private final Provider<OnRewindSharedDI> sharedDIProvider;

  public EventModule_ProvideEventDIFactory(EventModule module,
      Provider<OnRewindSharedDI> sharedDIProvider) {
    this.module = module;
    this.sharedDIProvider = sharedDIProvider;
  }

  @Override
  public EventDI get() {
    // sharedDIProvider.get() runs before the module call on each get; in the SDK component that
    // provider is cached, so every event component receives the same shared DI.
    return provideEventDI(module, sharedDIProvider.get());
  }

  public static EventModule_ProvideEventDIFactory create(EventModule module,
      Provider<OnRewindSharedDI> sharedDIProvider) {
    return new EventModule_ProvideEventDIFactory(module, sharedDIProvider);
  }

  public static EventDI provideEventDI(EventModule instance, OnRewindSharedDI sharedDI) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventDI(sharedDI));
  }
}
