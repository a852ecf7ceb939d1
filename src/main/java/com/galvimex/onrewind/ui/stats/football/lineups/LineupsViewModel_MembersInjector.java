/*
 * Injects the football stats repository into a LineupsViewModel for Dagger. It holds one Provider
 * and, on each injectMembers call, takes a value from it and assigns that value through the static
 * injectRepository.
 */
package com.galvimex.onrewind.ui.stats.football.lineups;

import com.galvimex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LineupsViewModel_MembersInjector implements MembersInjector<LineupsViewModel> {
  private final Provider<OnRewindFootballStatsRepository> repositoryProvider;

  public LineupsViewModel_MembersInjector(
      Provider<OnRewindFootballStatsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LineupsViewModel> create(
      Provider<OnRewindFootballStatsRepository> repositoryProvider) {
    return new LineupsViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LineupsViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.stats.football.lineups.LineupsViewModel.repository")
  public static void injectRepository(LineupsViewModel instance,
      OnRewindFootballStatsRepository repository) {
    // This is a plain field write with no check: the repository field must be reachable from this
    // package, and a null argument is stored as it is.
    instance.repository = repository;
  }
}
