/*
 * Supplies the view model key string from the event module on each get, throwing a
 * NullPointerException for a null key.
 */
package com.dornemex.onrewind.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventModule_ProvideVmKeyFactory implements Factory<String> {
  private final EventModule module;

  public EventModule_ProvideVmKeyFactory(EventModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideVmKey(module);
  }

  public static EventModule_ProvideVmKeyFactory create(EventModule module) {
    return new EventModule_ProvideVmKeyFactory(module);
  }

  // The event component wraps this factory in DoubleCheck, so the module supplies the key once per
  // event component.
  public static String provideVmKey(EventModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideVmKey());
  }
}
