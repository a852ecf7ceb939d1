/*
 * Supplies an AdditionalCameraViewStateMapper: get() passes the stored module to the static
 * provide method, which calls the module and checks the result for null.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.ui.mapper.AdditionalCameraViewStateMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventModule_ProvideAdditionCameraViewStateMapperFactory
    implements Factory<AdditionalCameraViewStateMapper> {
  /**
   * The one module instance that every get() call asks for a mapper; this factory keeps no cache
   * of its own.
   */
  private final EventModule module;

  public EventModule_ProvideAdditionCameraViewStateMapperFactory(EventModule module) {
    this.module = module;
  }

  @Override
  public AdditionalCameraViewStateMapper get() {
    return provideAdditionCameraViewStateMapper(module);
  }

  public static EventModule_ProvideAdditionCameraViewStateMapperFactory create(
      EventModule module) {
    return new EventModule_ProvideAdditionCameraViewStateMapperFactory(module);
  }

  public static AdditionalCameraViewStateMapper provideAdditionCameraViewStateMapper(
      EventModule instance) {
    // A null from the module throws a NullPointerException with this message, so the error shows
    // here rather than where the mapper is used.
    return Preconditions.checkNotNull(
        instance.provideAdditionCameraViewStateMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
