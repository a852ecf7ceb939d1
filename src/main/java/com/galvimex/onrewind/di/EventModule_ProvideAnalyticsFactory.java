/*
 * Builds an OnRewindAnalytics from an OnRewindAnalyticsManager. get() takes a manager from its
 * provider and passes it, with the module, to the static provideAnalytics. That method calls the
 * module and rejects a null result with a NullPointerException.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.analytics.OnRewindAnalytics;
import com.galvimex.onrewind.analytics.OnRewindAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventModule_ProvideAnalyticsFactory implements Factory<OnRewindAnalytics> {
  private final EventModule module;

  /**
   * Read only inside get(), so no manager is requested when the factory is built, only when
   * analytics are.
   */
  private final Provider<OnRewindAnalyticsManager> analyticsManagerProvider;

  public EventModule_ProvideAnalyticsFactory(
      EventModule module, Provider<OnRewindAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public OnRewindAnalytics get() {
    // The provider is asked again on every call, so whether the same manager comes back depends on
    // how that provider is bound.
    return provideAnalytics(module, analyticsManagerProvider.get());
  }

  public static EventModule_ProvideAnalyticsFactory create(
      EventModule module, Provider<OnRewindAnalyticsManager> analyticsManagerProvider) {
    return new EventModule_ProvideAnalyticsFactory(module, analyticsManagerProvider);
  }

  public static OnRewindAnalytics provideAnalytics(
      EventModule instance, OnRewindAnalyticsManager analyticsManager) {
    return Preconditions.checkNotNull(
        instance.provideAnalytics(analyticsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
