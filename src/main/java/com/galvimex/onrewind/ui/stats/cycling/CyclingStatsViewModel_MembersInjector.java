/*
 * Fills four fields of a CyclingStatsViewModel for Dagger: the cycling stats repository, two
 * standings UI mappers and analytics. Four Providers are captured at construction. injectMembers
 * pulls one value from each provider and passes it to the matching static inject method, which
 * assigns the field directly. Each static method can also be called on its own to set a single
 * field.
 */
package com.galvimex.onrewind.ui.stats.cycling;

import com.galvimex.onrewind.analytics.OnRewindAnalytics;
import com.galvimex.onrewind.domain.repository.stats.OnRewindCyclingStatsRepository;
import com.galvimex.onrewind.ui.stats.cycling.mapper.StandingsGroupUIMapper;
import com.galvimex.onrewind.ui.stats.cycling.mapper.StandingsUIMapper;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CyclingStatsViewModel_MembersInjector implements MembersInjector<CyclingStatsViewModel> {
  private final Provider<OnRewindCyclingStatsRepository> cyclingRepositoryProvider;

  private final Provider<StandingsUIMapper> standingsUIMapperProvider;

  private final Provider<StandingsGroupUIMapper> standingsGroupUIMapperProvider;

  private final Provider<OnRewindAnalytics> analyticsProvider;

  /**
   * The providers are only stored here, and none is asked for a value until injectMembers runs.
   */
  public CyclingStatsViewModel_MembersInjector(
      Provider<OnRewindCyclingStatsRepository> cyclingRepositoryProvider,
      Provider<StandingsUIMapper> standingsUIMapperProvider,
      Provider<StandingsGroupUIMapper> standingsGroupUIMapperProvider,
      Provider<OnRewindAnalytics> analyticsProvider) {
    this.cyclingRepositoryProvider = cyclingRepositoryProvider;
    this.standingsUIMapperProvider = standingsUIMapperProvider;
    this.standingsGroupUIMapperProvider = standingsGroupUIMapperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on that
   * type.
   */
  public static MembersInjector<CyclingStatsViewModel> create(
      Provider<OnRewindCyclingStatsRepository> cyclingRepositoryProvider,
      Provider<StandingsUIMapper> standingsUIMapperProvider,
      Provider<StandingsGroupUIMapper> standingsGroupUIMapperProvider,
      Provider<OnRewindAnalytics> analyticsProvider) {
    return new CyclingStatsViewModel_MembersInjector(cyclingRepositoryProvider, standingsUIMapperProvider, standingsGroupUIMapperProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(CyclingStatsViewModel instance) {
    // Fields are set in a fixed order: repository, the two mappers, then analytics, each from its
    // own get(). If a provider throws, the fields after it stay unset.
    injectCyclingRepository(instance, cyclingRepositoryProvider.get());
    injectStandingsUIMapper(instance, standingsUIMapperProvider.get());
    injectStandingsGroupUIMapper(instance, standingsGroupUIMapperProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.stats.cycling.CyclingStatsViewModel.cyclingRepository")
  public static void injectCyclingRepository(CyclingStatsViewModel instance,
      OnRewindCyclingStatsRepository cyclingRepository) {
    // Direct assignment requires the field to be visible from this package, so cyclingRepository
    // cannot be private, and the same holds for the other three targets.
    instance.cyclingRepository = cyclingRepository;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.stats.cycling.CyclingStatsViewModel.standingsUIMapper")
  public static void injectStandingsUIMapper(CyclingStatsViewModel instance,
      StandingsUIMapper standingsUIMapper) {
    instance.standingsUIMapper = standingsUIMapper;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.stats.cycling.CyclingStatsViewModel.standingsGroupUIMapper")
  public static void injectStandingsGroupUIMapper(CyclingStatsViewModel instance,
      StandingsGroupUIMapper standingsGroupUIMapper) {
    instance.standingsGroupUIMapper = standingsGroupUIMapper;
  }

  /**
   * The annotation records the fully qualified field this method writes,
   * CyclingStatsViewModel.analytics.
   */
  @InjectedFieldSignature("com.galvimex.onrewind.ui.stats.cycling.CyclingStatsViewModel.analytics")
  public static void injectAnalytics(CyclingStatsViewModel instance, OnRewindAnalytics analytics) {
    instance.analytics = analytics;
  }
}
