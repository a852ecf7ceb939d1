/*
 * Supplies a ColorResourceProvider by asking the held DataModule for one on every get() call, with
 * no cached result kept here, so whether callers share one instance depends on what the module
 * returns.
 */
package com.dornemex.onrewind.di.data;

import com.dornemex.onrewind.resources.gen.ColorResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideColorResourceProviderFactory implements Factory<ColorResourceProvider> {
  private final DataModule module;

  public DataModule_ProvideColorResourceProviderFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ColorResourceProvider get() {
    return provideColorResourceProvider(module);
  }

  public static DataModule_ProvideColorResourceProviderFactory create(DataModule module) {
    return new DataModule_ProvideColorResourceProviderFactory(module);
  }

  /**
   * Static entry point that skips the Provider wrapper; a null from the module fails here with an
   * exception instead of reaching callers.
   */
  public static ColorResourceProvider provideColorResourceProvider(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideColorResourceProvider());
  }
}
