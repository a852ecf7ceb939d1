/*
 * Supplies the main OnRewindRepository through DataModule from six inputs: a base URL string, an
 * RxJava Scheduler, an AccountKeyProvider, a StatsUrlBuilder, a Gson instance and an
 * EventConfigHolder. Its dependency list and order match the football stats factory's, though it
 * asks the module for a different repository type. get() resolves all six Providers and passes the
 * values through the static helper, which calls the module and throws a NullPointerException if
 * the module returns null.
 */
package com.galvimex.onrewind.data.di;

import com.google.gson.Gson;
import com.galvimex.onrewind.data.repository.EventConfigHolder;
import com.galvimex.onrewind.data.repository.StatsUrlBuilder;
import com.galvimex.onrewind.domain.repository.OnRewindRepository;
import com.galvimex.onrewind.domain.util.AccountKeyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DataModule_ProvideOnRewindRepositoryFactory
    implements Factory<OnRewindRepository> {
  private final DataModule module;

  /**
   * The only String dependency; its value reaches the module unchanged as baseUrl.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AccountKeyProvider> accountKeyProvider;

  private final Provider<StatsUrlBuilder> statsUrlBuilderProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EventConfigHolder> eventConfigHolderProvider;

  public DataModule_ProvideOnRewindRepositoryFactory(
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
   * Each call resolves the six Providers in declaration order and invokes the module again; no
   * result is kept between calls.
   */
  @Override
  public OnRewindRepository get() {
    return provideOnRewindRepository(
        module,
        baseUrlProvider.get(),
        schedulerProvider.get(),
        accountKeyProvider.get(),
        statsUrlBuilderProvider.get(),
        gsonProvider.get(),
        eventConfigHolderProvider.get());
  }

  /**
   * Only stores the Providers; none is resolved until get(), so an error thrown by a Provider
   * surfaces on the first get() rather than here.
   */
  public static DataModule_ProvideOnRewindRepositoryFactory create(
      DataModule module,
      Provider<String> baseUrlProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AccountKeyProvider> accountKeyProvider,
      Provider<StatsUrlBuilder> statsUrlBuilderProvider,
      Provider<Gson> gsonProvider,
      Provider<EventConfigHolder> eventConfigHolderProvider) {
    return new DataModule_ProvideOnRewindRepositoryFactory(
        module,
        baseUrlProvider,
        schedulerProvider,
        accountKeyProvider,
        statsUrlBuilderProvider,
        gsonProvider,
        eventConfigHolderProvider);
  }

  /**
   * Static entry that skips the Providers; the null check turns a null module result into a
   * NullPointerException instead of returning it.
   */
  public static OnRewindRepository provideOnRewindRepository(
      DataModule instance,
      String baseUrl,
      Scheduler scheduler,
      AccountKeyProvider accountKeyProvider,
      StatsUrlBuilder statsUrlBuilder,
      Gson gson,
      EventConfigHolder eventConfigHolder) {
    return Preconditions.checkNotNull(
        instance.provideOnRewindRepository(
            baseUrl,
            scheduler,
            accountKeyProvider,
            statsUrlBuilder,
            gson,
            eventConfigHolder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
