/*
 * Supplies an ImageResourceProvider by asking the held DataModule for one on every get() call,
 * with no cached result kept here, so whether callers share one instance depends on what the
 * module returns.
 */
package com.dornemex.onrewind.di.data;

import com.dornemex.onrewind.resources.gen.ImageResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideImageResourceProviderFactory implements Factory<ImageResourceProvider> {
  private final DataModule module;

  public DataModule_ProvideImageResourceProviderFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ImageResourceProvider get() {
    return provideImageResourceProvider(module);
  }

  public static DataModule_ProvideImageResourceProviderFactory create(DataModule module) {
    return new DataModule_ProvideImageResourceProviderFactory(module);
  }

  /**
   * Static entry point that skips the Provider wrapper; a null from the module fails here with an
   * exception instead of reaching callers.
   */
  public static ImageResourceProvider provideImageResourceProvider(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageResourceProvider());
  }
}
