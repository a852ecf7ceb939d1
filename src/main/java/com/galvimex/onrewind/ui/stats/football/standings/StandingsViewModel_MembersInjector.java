/*
 * Sets the GetCompetitionStandingsInteractor field of a StandingsViewModel for Dagger. The
 * Provider is captured at construction, and injectMembers requests one interactor per call and
 * passes it to injectCompetitionStandingsInteractor, which assigns it directly.
 */
package com.galvimex.onrewind.ui.stats.football.standings;

import com.galvimex.onrewind.domain.interactor.GetCompetitionStandingsInteractor;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class StandingsViewModel_MembersInjector implements MembersInjector<StandingsViewModel> {
  private final Provider<GetCompetitionStandingsInteractor> competitionStandingsInteractorProvider;

  /**
   * The provider is only stored here, so nothing is resolved until the first injectMembers call.
   */
  public StandingsViewModel_MembersInjector(
      Provider<GetCompetitionStandingsInteractor> competitionStandingsInteractorProvider) {
    this.competitionStandingsInteractorProvider = competitionStandingsInteractorProvider;
  }

  public static MembersInjector<StandingsViewModel> create(
      Provider<GetCompetitionStandingsInteractor> competitionStandingsInteractorProvider) {
    return new StandingsViewModel_MembersInjector(competitionStandingsInteractorProvider);
  }

  @Override
  public void injectMembers(StandingsViewModel instance) {
    // Injecting the same view model twice asks the provider again and overwrites the earlier
    // interactor.
    injectCompetitionStandingsInteractor(instance, competitionStandingsInteractorProvider.get());
  }

  /**
   * The annotation records the full name of the field written below.
   */
  @InjectedFieldSignature("com.galvimex.onrewind.ui.stats.football.standings.StandingsViewModel.competitionStandingsInteractor")
  public static void injectCompetitionStandingsInteractor(StandingsViewModel instance,
      GetCompetitionStandingsInteractor competitionStandingsInteractor) {
    instance.competitionStandingsInteractor = competitionStandingsInteractor;
  }
}
