/*
 * Builds a MarkerTypeSelectionItemMapper that depends on a MarkerFilterHelper. get() first takes a
 * helper from its provider, then passes it with the module to the static method. That method calls
 * the module and throws a NullPointerException on a null result.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.ui.MarkerFilterHelper;
import com.galvimex.onrewind.ui.mapper.MarkerTypeSelectionItemMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventModule_ProvideMarkerTypeSectionItemMapperFactory
    implements Factory<MarkerTypeSelectionItemMapper> {
  private final EventModule module;

  /**
   * Stored unresolved, so the helper is fetched only when a mapper is requested.
   */
  private final Provider<MarkerFilterHelper> markerFilterHelperProvider;

  public EventModule_ProvideMarkerTypeSectionItemMapperFactory(
      EventModule module, Provider<MarkerFilterHelper> markerFilterHelperProvider) {
    this.module = module;
    this.markerFilterHelperProvider = markerFilterHelperProvider;
  }

  @Override
  public MarkerTypeSelectionItemMapper get() {
    // The helper is fetched before the module is called, so an exception from the helper's
    // provider stops the call before the mapper is built.
    return provideMarkerTypeSectionItemMapper(module, markerFilterHelperProvider.get());
  }

  public static EventModule_ProvideMarkerTypeSectionItemMapperFactory create(
      EventModule module, Provider<MarkerFilterHelper> markerFilterHelperProvider) {
    return new EventModule_ProvideMarkerTypeSectionItemMapperFactory(
        module, markerFilterHelperProvider);
  }

  /**
   * Static, so a caller that already has a helper can skip the provider.
   */
  public static MarkerTypeSelectionItemMapper provideMarkerTypeSectionItemMapper(
      EventModule instance, MarkerFilterHelper helper) {
    return Preconditions.checkNotNull(
        instance.provideMarkerTypeSectionItemMapper(helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
