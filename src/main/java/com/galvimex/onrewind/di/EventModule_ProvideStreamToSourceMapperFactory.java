/*
 * Supplies a StreamToSourceMapper. get() calls the module through the static helper, and the
 * Preconditions check throws if the module returns null.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.ui.mapper.StreamToSourceMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventModule_ProvideStreamToSourceMapperFactory
    implements Factory<StreamToSourceMapper> {
  /**
   * The only state here, so the factory keeps no mapper; each get() calls the module again.
   */
  private final EventModule module;

  public EventModule_ProvideStreamToSourceMapperFactory(EventModule module) {
    this.module = module;
  }

  @Override
  public StreamToSourceMapper get() {
    return provideStreamToSourceMapper(module);
  }

  public static EventModule_ProvideStreamToSourceMapperFactory create(EventModule module) {
    return new EventModule_ProvideStreamToSourceMapperFactory(module);
  }

  public static StreamToSourceMapper provideStreamToSourceMapper(EventModule instance) {
    return Preconditions.checkNotNull(
        instance.provideStreamToSourceMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
