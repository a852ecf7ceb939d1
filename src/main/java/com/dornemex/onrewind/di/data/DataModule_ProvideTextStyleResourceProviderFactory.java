/*
 * Supplies a TextStyleResourceProvider by asking the held DataModule for one on every get() call,
 * with no cached result kept here, so whether callers share one instance depends on what the
 * module returns.
 */
package com.dornemex.onrewind.di.data;

import com.dornemex.onrewind.resources.gen.TextStyleResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideTextStyleResourceProviderFactory implements Factory<TextStyleResourceProvider> {
  private final DataModule module;

  public DataModule_ProvideTextStyleResourceProviderFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public TextStyleResourceProvider get() {
    return provideTextStyleResourceProvider(module);
  }

  public static DataModule_ProvideTextStyleResourceProviderFactory create(DataModule module) {
    return new DataModule_ProvideTextStyleResourceProviderFactory(module);
  }

  /**
   * Static entry point that skips the Provider wrapper; a null from the module fails here with an
   * exception, not at later use.
   */
  public static TextStyleResourceProvider provideTextStyleResourceProvider(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTextStyleResourceProvider());
  }
}
