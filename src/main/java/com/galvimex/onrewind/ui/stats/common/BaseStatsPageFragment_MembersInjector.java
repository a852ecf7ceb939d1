/*
 * Sets the analytics field of a BaseStatsPageFragment for Dagger, taking the value from a Provider
 * held since construction. injectMembers fetches that value and hands it to the static
 * injectAnalytics, which writes the field directly.
 */
package com.galvimex.onrewind.ui.stats.common;

import com.galvimex.onrewind.analytics.OnRewindAnalytics;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BaseStatsPageFragment_MembersInjector<DATA> implements MembersInjector<BaseStatsPageFragment<DATA>> {
  private final Provider<OnRewindAnalytics> analyticsProvider;

  public BaseStatsPageFragment_MembersInjector(Provider<OnRewindAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static <DATA> MembersInjector<BaseStatsPageFragment<DATA>> create(
      Provider<OnRewindAnalytics> analyticsProvider) {
    return new BaseStatsPageFragment_MembersInjector<DATA>(analyticsProvider);
  }

  @Override
  public void injectMembers(BaseStatsPageFragment<DATA> instance) {
    // get() is called again on every injection, so each fragment receives whatever the provider
    // returns at that moment.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.stats.common.BaseStatsPageFragment.analytics")
  public static <DATA> void injectAnalytics(BaseStatsPageFragment<DATA> instance,
      OnRewindAnalytics analytics) {
    instance.analytics = analytics;
  }
}
