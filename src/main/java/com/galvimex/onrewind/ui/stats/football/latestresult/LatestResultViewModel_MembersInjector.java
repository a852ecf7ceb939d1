/*
 * Gives a LatestResultViewModel its OnRewindFootballStatsRepository for Dagger. The stored
 * Provider is queried once per injectMembers call, and the result is written straight into the
 * view model's repository field through injectRepository.
 */
package com.galvimex.onrewind.ui.stats.football.latestresult;

import com.galvimex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LatestResultViewModel_MembersInjector implements MembersInjector<LatestResultViewModel> {
  private final Provider<OnRewindFootballStatsRepository> repositoryProvider;

  public LatestResultViewModel_MembersInjector(
      Provider<OnRewindFootballStatsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LatestResultViewModel> create(
      Provider<OnRewindFootballStatsRepository> repositoryProvider) {
    return new LatestResultViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LatestResultViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * injectRepository can be called alone to set the field, and it stores whatever it is given,
   * null included, since nothing is checked.
   */
  @InjectedFieldSignature("com.galvimex.onrewind.ui.stats.football.latestresult.LatestResultViewModel.repository")
  public static void injectRepository(LatestResultViewModel instance,
      OnRewindFootballStatsRepository repository) {
    instance.repository = repository;
  }
}
