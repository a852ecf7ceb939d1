/*
 * Injects the baseSceneMapper field of a HandballGameStatsViewModel after construction. The
 * constructor keeps the Provider unresolved, and each injectMembers call fetches one
 * BaseSceneMapper from it and passes it to the static injectBaseSceneMapper method.
 */
package com.dornemex.onrewind.ui.stats.handball.gamestats;

import com.dornemex.onrewind.ui.base.mapper.BaseSceneMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HandballGameStatsViewModel_MembersInjector implements MembersInjector<HandballGameStatsViewModel> {
  private final Provider<BaseSceneMapper> baseSceneMapperProvider;

  public HandballGameStatsViewModel_MembersInjector(
      Provider<BaseSceneMapper> baseSceneMapperProvider) {
    this.baseSceneMapperProvider = baseSceneMapperProvider;
  }

  public static MembersInjector<HandballGameStatsViewModel> create(
      Provider<BaseSceneMapper> baseSceneMapperProvider) {
    return new HandballGameStatsViewModel_MembersInjector(baseSceneMapperProvider);
  }

  @Override
  public void injectMembers(HandballGameStatsViewModel instance) {
    // The value comes from get() at call time. A failure inside the provider propagates out of
    // this method, and the field is left as it was.
    injectBaseSceneMapper(instance, baseSceneMapperProvider.get());
  }

  public static void injectBaseSceneMapper(HandballGameStatsViewModel instance,
      BaseSceneMapper baseSceneMapper) {
    instance.baseSceneMapper = baseSceneMapper;
  }
}
