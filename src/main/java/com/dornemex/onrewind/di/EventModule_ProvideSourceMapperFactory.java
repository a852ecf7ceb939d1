/*
 * Exposes only a static call that asks the event module for a video source mapper and throws a
 * NullPointerException if it returns null; nothing is cached.
 */
package com.dornemex.onrewind.di;

import com.dornemex.onrewind.ui.mapper.VideoSourceToOnrewindSourceMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class EventModule_ProvideSourceMapperFactory implements Factory<VideoSourceToOnrewindSourceMapper> {
  public static VideoSourceToOnrewindSourceMapper provideSourceMapper(EventModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSourceMapper());
  }
}
