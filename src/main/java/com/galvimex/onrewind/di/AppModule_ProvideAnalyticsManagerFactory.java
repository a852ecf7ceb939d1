/*
 * Supplies OnRewindAnalyticsManager to Dagger by calling AppModule.provideAnalyticsManager. get()
 * delegates to the static method, which throws a NullPointerException with the shown message if
 * the module returns null.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.analytics.OnRewindAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAnalyticsManagerFactory implements Factory<OnRewindAnalyticsManager> {
  private final AppModule module;

  public AppModule_ProvideAnalyticsManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OnRewindAnalyticsManager get() {
    return provideAnalyticsManager(module);
  }

  public static AppModule_ProvideAnalyticsManagerFactory create(AppModule module) {
    return new AppModule_ProvideAnalyticsManagerFactory(module);
  }

  /**
   * Static so that it can be called with a module instance and without a factory object.
   */
  public static OnRewindAnalyticsManager provideAnalyticsManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideAnalyticsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
