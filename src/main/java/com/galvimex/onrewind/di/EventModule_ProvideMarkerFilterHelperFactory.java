/*
 * Supplies a MarkerFilterHelper by calling the module on every get(). A null return becomes a
 * NullPointerException.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.ui.MarkerFilterHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventModule_ProvideMarkerFilterHelperFactory
    implements Factory<MarkerFilterHelper> {
  private final EventModule module;

  public EventModule_ProvideMarkerFilterHelperFactory(EventModule module) {
    this.module = module;
  }

  @Override
  public MarkerFilterHelper get() {
    return provideMarkerFilterHelper(module);
  }

  public static EventModule_ProvideMarkerFilterHelperFactory create(EventModule module) {
    return new EventModule_ProvideMarkerFilterHelperFactory(module);
  }

  /**
   * Other factories that need a helper can use this checked instance as their input.
   */
  public static MarkerFilterHelper provideMarkerFilterHelper(EventModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMarkerFilterHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
