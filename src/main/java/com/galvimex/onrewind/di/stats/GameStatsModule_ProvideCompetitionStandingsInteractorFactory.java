/*
 * Builds a GetCompetitionStandingsInteractor by passing the football stats repository to the given
 * GameStatsModule, and throws a NullPointerException with a fixed message if the module returns
 * null instead of an interactor.
 */
package com.galvimex.onrewind.di.stats;

import com.galvimex.onrewind.domain.interactor.GetCompetitionStandingsInteractor;
import com.galvimex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GameStatsModule_ProvideCompetitionStandingsInteractorFactory implements Factory<GetCompetitionStandingsInteractor> {
  public static GetCompetitionStandingsInteractor provideCompetitionStandingsInteractor(GameStatsModule instance, OnRewindFootballStatsRepository repository) {
    return Preconditions.checkNotNull(instance.provideCompetitionStandingsInteractor(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
