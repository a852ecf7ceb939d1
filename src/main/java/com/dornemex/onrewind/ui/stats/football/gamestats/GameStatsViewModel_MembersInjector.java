/*
 * Injects a BaseSceneMapper into the baseSceneMapper field of a GameStatsViewModel that has
 * already been constructed. The stored Dagger Provider is resolved on each injectMembers call, and
 * the result goes through the static injectBaseSceneMapper method.
 */
package com.dornemex.onrewind.ui.stats.football.gamestats;

import com.dornemex.onrewind.ui.base.mapper.BaseSceneMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameStatsViewModel_MembersInjector implements MembersInjector<GameStatsViewModel> {
  private final Provider<BaseSceneMapper> baseSceneMapperProvider;

  public GameStatsViewModel_MembersInjector(Provider<BaseSceneMapper> baseSceneMapperProvider) {
    this.baseSceneMapperProvider = baseSceneMapperProvider;
  }

  public static MembersInjector<GameStatsViewModel> create(
      Provider<BaseSceneMapper> baseSceneMapperProvider) {
    return new GameStatsViewModel_MembersInjector(baseSceneMapperProvider);
  }

  @Override
  public void injectMembers(GameStatsViewModel instance) {
    injectBaseSceneMapper(instance, baseSceneMapperProvider.get());
  }

  public static void injectBaseSceneMapper(GameStatsViewModel instance,
      BaseSceneMapper baseSceneMapper) {
    // Plain assignment with no null check, so a null mapper is stored as is. The field must be
    // reachable from this package.
    instance.baseSceneMapper = baseSceneMapper;
  }
}
