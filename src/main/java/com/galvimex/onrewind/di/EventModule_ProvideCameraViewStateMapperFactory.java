/*
 * Supplies a CameraViewStateMapper: get() calls the module through the static helper, and the
 * Preconditions check throws if the module returns null.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.ui.mapper.CameraViewStateMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventModule_ProvideCameraViewStateMapperFactory
    implements Factory<CameraViewStateMapper> {
  /**
   * Kept so that repeated get() calls all reach the same module instance.
   */
  private final EventModule module;

  public EventModule_ProvideCameraViewStateMapperFactory(EventModule module) {
    this.module = module;
  }

  @Override
  public CameraViewStateMapper get() {
    return provideCameraViewStateMapper(module);
  }

  public static EventModule_ProvideCameraViewStateMapperFactory create(EventModule module) {
    return new EventModule_ProvideCameraViewStateMapperFactory(module);
  }

  public static CameraViewStateMapper provideCameraViewStateMapper(EventModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCameraViewStateMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
