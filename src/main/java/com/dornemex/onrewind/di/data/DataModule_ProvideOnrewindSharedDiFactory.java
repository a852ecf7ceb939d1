/*
 * Assembles an OnRewindSharedDI from four inputs: an Android Context, the Environment, the
 * analytics manager and the ResourceProviders bundle. Each input sits behind its own Provider and
 * is resolved only when get() runs, then all four go to the DataModule method that builds the
 * container. No result is cached here, so every get() resolves the inputs again and calls the
 * module again.
 */
package com.dornemex.onrewind.di.data;

import android.content.Context;

import com.dornemex.onrewind.analytics.OnRewindAnalyticsManager;
import com.dornemex.onrewind.di.OnRewindSharedDI;
import com.dornemex.onrewind.domain.Environment;
import com.dornemex.onrewind.resources.ResourceProviders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideOnrewindSharedDiFactory implements Factory<OnRewindSharedDI> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<OnRewindAnalyticsManager> analyticsManagerProvider;

  /**
   * Supplies the resource bundle; in this document that bundle is the type built by the
   * ResourceProviders factory from the four resource providers.
   */
  private final Provider<ResourceProviders> providersProvider;

  public DataModule_ProvideOnrewindSharedDiFactory(DataModule module,
      Provider<Context> contextProvider, Provider<Environment> environmentProvider,
      Provider<OnRewindAnalyticsManager> analyticsManagerProvider,
      Provider<ResourceProviders> providersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.providersProvider = providersProvider;
  }

  @Override
  public OnRewindSharedDI get() {
    // Java evaluates the arguments left to right, so the context, environment, analytics manager
    // and resources are requested in that order before the module method is called.
    return provideOnrewindSharedDi(module, contextProvider.get(), environmentProvider.get(), analyticsManagerProvider.get(), providersProvider.get());
  }

  public static DataModule_ProvideOnrewindSharedDiFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<Environment> environmentProvider,
      Provider<OnRewindAnalyticsManager> analyticsManagerProvider,
      Provider<ResourceProviders> providersProvider) {
    return new DataModule_ProvideOnrewindSharedDiFactory(module, contextProvider, environmentProvider, analyticsManagerProvider, providersProvider);
  }

  /**
   * Static path for callers that already hold resolved values; it skips the four Provider lookups
   * but keeps the null check on the result.
   */
  public static OnRewindSharedDI provideOnrewindSharedDi(DataModule instance, Context context,
      Environment environment, OnRewindAnalyticsManager analyticsManager,
      ResourceProviders providers) {
    // A null container from the module throws instead of reaching dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideOnrewindSharedDi(context, environment, analyticsManager, providers));
  }
}
