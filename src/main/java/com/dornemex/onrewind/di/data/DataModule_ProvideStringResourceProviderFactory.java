/*
 * Supplies a StringResourceProvider by asking the held DataModule for one on every get() call,
 * with no cached result kept here, so whether callers share one instance depends on what the
 * module returns.
 */
package com.dornemex.onrewind.di.data;

import com.dornemex.onrewind.resources.gen.StringResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideStringResourceProviderFactory implements Factory<StringResourceProvider> {
  private final DataModule module;

  public DataModule_ProvideStringResourceProviderFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public StringResourceProvider get() {
    return provideStringResourceProvider(module);
  }

  public static DataModule_ProvideStringResourceProviderFactory create(DataModule module) {
    return new DataModule_ProvideStringResourceProviderFactory(module);
  }

  /**
   * Static entry point that skips the Provider wrapper; a null from the module fails here with an
   * exception instead of reaching callers.
   */
  public static StringResourceProvider provideStringResourceProvider(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStringResourceProvider());
  }
}
