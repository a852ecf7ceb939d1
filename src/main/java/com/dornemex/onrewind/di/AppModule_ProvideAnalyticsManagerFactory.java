/*
 * Supplies the analytics manager by calling the module's provider method on each get, with no
 * caching here; Preconditions turns a null result from the module into a NullPointerException.
 */
package com.dornemex.onrewind.di;

import com.dornemex.onrewind.analytics.OnRewindAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAnalyticsManagerFactory implements Factory<OnRewindAnalyticsManager> {
  private final AppModule module;

  public AppModule_ProvideAnalyticsManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OnRewindAnalyticsManager get() {
    return provideAnalyticsManager(module);
  }

  // Only wraps the module; the module is not asked for anything until get runs.
  public static AppModule_ProvideAnalyticsManagerFactory create(AppModule module) {
    return new AppModule_ProvideAnalyticsManagerFactory(module);
  }

  public static OnRewindAnalyticsManager provideAnalyticsManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsManager());
  }
}
