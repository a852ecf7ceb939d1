/*
 * Supplies the cycling stats repository by passing a base URL string, an RxJava Scheduler, an
 * AccountKeyProvider, a StatsUrlBuilder and a Gson instance to DataModule. The constructor and
 * create() only store the module and the five Providers, so nothing is resolved until get(). get()
 * then resolves each dependency and calls the static helper, which forwards them to the module
 * method in the same order and throws a NullPointerException if the module returns null.
 */
package com.galvimex.onrewind.data.di;

import com.google.gson.Gson;
import com.galvimex.onrewind.data.repository.StatsUrlBuilder;
import com.galvimex.onrewind.domain.repository.stats.OnRewindCyclingStatsRepository;
import com.galvimex.onrewind.domain.util.AccountKeyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DataModule_ProvideOnRewindCyclingStatsRepositoryFactory
    implements Factory<OnRewindCyclingStatsRepository> {
  private final DataModule module;

  /**
   * The base URL reaches the module as a plain String; its format is not checked here.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AccountKeyProvider> accountKeyProvider;

  private final Provider<StatsUrlBuilder> statsUrlBuilderProvider;

  private final Provider<Gson> gsonProvider;

  public DataModule_ProvideOnRewindCyclingStatsRepositoryFactory(
      DataModule module,
      Provider<String> baseUrlProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AccountKeyProvider> accountKeyProvider,
      Provider<StatsUrlBuilder> statsUrlBuilderProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.schedulerProvider = schedulerProvider;
    this.accountKeyProvider = accountKeyProvider;
    this.statsUrlBuilderProvider = statsUrlBuilderProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * The five Providers are asked in argument order on every call, so a Provider that throws stops
   * the call before the module is reached, and no repository is cached here.
   */
  @Override
  public OnRewindCyclingStatsRepository get() {
    return provideOnRewindCyclingStatsRepository(
        module,
        baseUrlProvider.get(),
        schedulerProvider.get(),
        accountKeyProvider.get(),
        statsUrlBuilderProvider.get(),
        gsonProvider.get());
  }

  public static DataModule_ProvideOnRewindCyclingStatsRepositoryFactory create(
      DataModule module,
      Provider<String> baseUrlProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AccountKeyProvider> accountKeyProvider,
      Provider<StatsUrlBuilder> statsUrlBuilderProvider,
      Provider<Gson> gsonProvider) {
    return new DataModule_ProvideOnRewindCyclingStatsRepositoryFactory(
        module,
        baseUrlProvider,
        schedulerProvider,
        accountKeyProvider,
        statsUrlBuilderProvider,
        gsonProvider);
  }

  /**
   * Usable without a factory instance; baseUrl comes first and gson last, matching the module
   * method's parameter order.
   */
  public static OnRewindCyclingStatsRepository provideOnRewindCyclingStatsRepository(
      DataModule instance,
      String baseUrl,
      Scheduler scheduler,
      AccountKeyProvider accountKeyProvider,
      StatsUrlBuilder statsUrlBuilder,
      Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideOnRewindCyclingStatsRepository(
            baseUrl, scheduler, accountKeyProvider, statsUrlBuilder, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
