/*
 * Supplies a MarkerSelectionItemMapper: get() calls the module through the static helper, and
 * Preconditions rejects a null result.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.ui.mapper.MarkerSelectionItemMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventModule_ProvideMarkerSectionItemMapperFactory
    implements Factory<MarkerSelectionItemMapper> {
  /**
   * Fixed at construction; later get() calls all ask this same module.
   */
  private final EventModule module;

  public EventModule_ProvideMarkerSectionItemMapperFactory(EventModule module) {
    this.module = module;
  }

  @Override
  public MarkerSelectionItemMapper get() {
    return provideMarkerSectionItemMapper(module);
  }

  public static EventModule_ProvideMarkerSectionItemMapperFactory create(EventModule module) {
    return new EventModule_ProvideMarkerSectionItemMapperFactory(module);
  }

  /**
   * Needs no other dependency, unlike the marker-type mapper, which takes a MarkerFilterHelper.
   */
  public static MarkerSelectionItemMapper provideMarkerSectionItemMapper(EventModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMarkerSectionItemMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
