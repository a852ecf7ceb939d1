/*
 * Fills the sceneMapper field of a StandingsViewModel after it has been constructed. One stored
 * Provider supplies the value whenever injectMembers runs, and the static injectSceneMapper method
 * does the actual field write.
 */
package com.dornemex.onrewind.ui.stats.football.standings;

import com.dornemex.onrewind.ui.base.mapper.BaseSceneMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StandingsViewModel_MembersInjector implements MembersInjector<StandingsViewModel> {
  private final Provider<BaseSceneMapper> sceneMapperProvider;

  public StandingsViewModel_MembersInjector(Provider<BaseSceneMapper> sceneMapperProvider) {
    this.sceneMapperProvider = sceneMapperProvider;
  }

  public static MembersInjector<StandingsViewModel> create(
      Provider<BaseSceneMapper> sceneMapperProvider) {
    return new StandingsViewModel_MembersInjector(sceneMapperProvider);
  }

  @Override
  public void injectMembers(StandingsViewModel instance) {
    // The provider is queried fresh on each injection, so repeated calls install whatever its
    // scoping returns, which may be the same mapper or a new one.
    injectSceneMapper(instance, sceneMapperProvider.get());
  }

  public static void injectSceneMapper(StandingsViewModel instance, BaseSceneMapper sceneMapper) {
    instance.sceneMapper = sceneMapper;
  }
}
