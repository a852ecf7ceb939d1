/*
 * Supplies a VideoToSourceMapper by calling the module on each get(). A null from the module
 * throws a NullPointerException with a fixed message.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.ui.mapper.VideoToSourceMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventModule_ProvideVideoToSourceMapperFactory
    implements Factory<VideoToSourceMapper> {
  private final EventModule module;

  public EventModule_ProvideVideoToSourceMapperFactory(EventModule module) {
    this.module = module;
  }

  @Override
  public VideoToSourceMapper get() {
    return provideVideoToSourceMapper(module);
  }

  /**
   * Gives the same result as the constructor, and sets the module for all later get() calls.
   */
  public static EventModule_ProvideVideoToSourceMapperFactory create(EventModule module) {
    return new EventModule_ProvideVideoToSourceMapperFactory(module);
  }

  public static VideoToSourceMapper provideVideoToSourceMapper(EventModule instance) {
    return Preconditions.checkNotNull(
        instance.provideVideoToSourceMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
