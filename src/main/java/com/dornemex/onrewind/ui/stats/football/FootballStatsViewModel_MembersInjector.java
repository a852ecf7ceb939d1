/*
 * Sets the sceneMapper field of a FootballStatsViewModel that already exists. create() wraps a
 * Dagger Provider, and each injectMembers call resolves that provider once and passes the result
 * to the static setter, which can also be called alone.
 */
package com.dornemex.onrewind.ui.stats.football;

import com.dornemex.onrewind.ui.base.mapper.BaseSceneMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FootballStatsViewModel_MembersInjector implements MembersInjector<FootballStatsViewModel> {
  private final Provider<BaseSceneMapper> sceneMapperProvider;

  public FootballStatsViewModel_MembersInjector(Provider<BaseSceneMapper> sceneMapperProvider) {
    this.sceneMapperProvider = sceneMapperProvider;
  }

  public static MembersInjector<FootballStatsViewModel> create(
      Provider<BaseSceneMapper> sceneMapperProvider) {
    return new FootballStatsViewModel_MembersInjector(sceneMapperProvider);
  }

  @Override
  public void injectMembers(FootballStatsViewModel instance) {
    // get() runs again on every call, so injecting the same view model twice may install a
    // different mapper, depending on how the provider is scoped.
    injectSceneMapper(instance, sceneMapperProvider.get());
  }

  public static void injectSceneMapper(FootballStatsViewModel instance,
      BaseSceneMapper sceneMapper) {
    instance.sceneMapper = sceneMapper;
  }
}
