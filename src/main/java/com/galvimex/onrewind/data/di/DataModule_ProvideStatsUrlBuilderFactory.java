/*
 * Supplies the StatsUrlBuilder that DataModule creates, with no other dependency. get() delegates
 * to the static helper, which calls the module on each call and throws a NullPointerException
 * carrying the fixed message if the module returns null.
 */
package com.galvimex.onrewind.data.di;

import com.galvimex.onrewind.data.repository.StatsUrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideStatsUrlBuilderFactory
    implements Factory<StatsUrlBuilder> {
  private final DataModule module;

  public DataModule_ProvideStatsUrlBuilderFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public StatsUrlBuilder get() {
    return provideStatsUrlBuilder(module);
  }

  public static DataModule_ProvideStatsUrlBuilderFactory create(DataModule module) {
    return new DataModule_ProvideStatsUrlBuilderFactory(module);
  }

  public static StatsUrlBuilder provideStatsUrlBuilder(DataModule instance) {
    return Preconditions.checkNotNull(
        instance.provideStatsUrlBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
