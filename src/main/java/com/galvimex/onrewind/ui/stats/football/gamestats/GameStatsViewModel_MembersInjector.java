/*
 * Supplies a GameStatsViewModel with its football stats repository for Dagger. The Provider is
 * kept from construction, and injectMembers asks it for a value and assigns that value through the
 * static injectRepository.
 */
package com.galvimex.onrewind.ui.stats.football.gamestats;

import com.galvimex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class GameStatsViewModel_MembersInjector implements MembersInjector<GameStatsViewModel> {
  private final Provider<OnRewindFootballStatsRepository> repositoryProvider;

  public GameStatsViewModel_MembersInjector(
      Provider<OnRewindFootballStatsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GameStatsViewModel> create(
      Provider<OnRewindFootballStatsRepository> repositoryProvider) {
    return new GameStatsViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GameStatsViewModel instance) {
    // get() runs on each injection, so two view models share a repository only if the provider
    // hands back the same object.
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.stats.football.gamestats.GameStatsViewModel.repository")
  public static void injectRepository(GameStatsViewModel instance,
      OnRewindFootballStatsRepository repository) {
    instance.repository = repository;
  }
}
