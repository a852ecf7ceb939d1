/*
 * Supplies the football stats repository by giving DataModule a base URL string, an RxJava
 * Scheduler, an AccountKeyProvider, a StatsUrlBuilder, a Gson instance and an EventConfigHolder.
 * Construction only stores the module and six Providers. get() resolves all six and passes them
 * through the static helper, which calls the module and throws a NullPointerException if the
 * module returns null. The EventConfigHolder is the one input here that the cycling stats factory
 * does not take.
 */
package com.galvimex.onrewind.data.di;

import com.google.gson.Gson;
import com.galvimex.onrewind.data.repository.EventConfigHolder;
import com.galvimex.onrewind.data.repository.StatsUrlBuilder;
import com.galvimex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository;
import com.galvimex.onrewind.domain.util.AccountKeyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DataModule_ProvideOnRewindFootballStatsRepositoryFactory
    implements Factory<OnRewindFootballStatsRepository> {
  private final DataModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AccountKeyProvider> accountKeyProvider;

  private final Provider<StatsUrlBuilder> statsUrlBuilderProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Resolved last in get(), after the other five, so it is requested only once those Providers
   * have returned.
   */
  private final Provider<EventConfigHolder> eventConfigHolderProvider;

  public DataModule_ProvideOnRewindFootballStatsRepositoryFactory(
      DataModule module,
      Provider<String> baseUrlProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AccountKeyProvider> accountKeyProvider,
      Provider<StatsUrlBuilder> statsUrlBuilderProvider,
      Provider<Gson> gsonProvider,
      Provider<EventConfigHolder> eventConfigHolderProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.schedulerProvider = schedulerProvider;
    this.accountKeyProvider = accountKeyProvider;
    this.statsUrlBuilderProvider = statsUrlBuilderProvider;
    this.gsonProvider = gsonProvider;
    this.eventConfigHolderProvider = eventConfigHolderProvider;
  }

  /**
   * Nothing is cached: each call resolves every Provider again and asks the module for a
   * repository, so whether repeated calls share an instance depends on the module and on how this
   * factory is wrapped.
   */
  @Override
  public OnRewindFootballStatsRepository get() {
    return provideOnRewindFootballStatsRepository(
        module,
        baseUrlProvider.get(),
        schedulerProvider.get(),
        accountKeyProvider.get(),
        statsUrlBuilderProvider.get(),
        gsonProvider.get(),
        eventConfigHolderProvider.get());
  }

  public static DataModule_ProvideOnRewindFootballStatsRepositoryFactory create(
      DataModule module,
      Provider<String> baseUrlProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AccountKeyProvider> accountKeyProvider,
      Provider<StatsUrlBuilder> statsUrlBuilderProvider,
      Provider<Gson> gsonProvider,
      Provider<EventConfigHolder> eventConfigHolderProvider) {
    return new DataModule_ProvideOnRewindFootballStatsRepositoryFactory(
        module,
        baseUrlProvider,
        schedulerProvider,
        accountKeyProvider,
        statsUrlBuilderProvider,
        gsonProvider,
        eventConfigHolderProvider);
  }

  /**
   * Static, so a caller that already holds the six values can skip the Providers; the null check
   * is the same one get() passes through.
   */
  public static OnRewindFootballStatsRepository provideOnRewindFootballStatsRepository(
      DataModule instance,
      String baseUrl,
      Scheduler scheduler,
      AccountKeyProvider accountKeyProvider,
      StatsUrlBuilder statsUrlBuilder,
      Gson gson,
      EventConfigHolder eventConfigHolder) {
    return Preconditions.checkNotNull(
        instance.provideOnRewindFootballStatsRepository(
            baseUrl,
            scheduler,
            accountKeyProvider,
            statsUrlBuilder,
            gson,
            eventConfigHolder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
