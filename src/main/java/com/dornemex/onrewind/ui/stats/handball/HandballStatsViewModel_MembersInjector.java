/*
 * Supplies a HandballStatsViewModel with its sceneMapper once the object exists. create() stores
 * the Dagger Provider, and injectMembers resolves it and writes the result through the static
 * setter, which can also be used directly.
 */
package com.dornemex.onrewind.ui.stats.handball;

import com.dornemex.onrewind.ui.base.mapper.BaseSceneMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HandballStatsViewModel_MembersInjector implements MembersInjector<HandballStatsViewModel> {
  private final Provider<BaseSceneMapper> sceneMapperProvider;

  public HandballStatsViewModel_MembersInjector(Provider<BaseSceneMapper> sceneMapperProvider) {
    this.sceneMapperProvider = sceneMapperProvider;
  }

  public static MembersInjector<HandballStatsViewModel> create(
      Provider<BaseSceneMapper> sceneMapperProvider) {
    return new HandballStatsViewModel_MembersInjector(sceneMapperProvider);
  }

  @Override
  public void injectMembers(HandballStatsViewModel instance) {
    injectSceneMapper(instance, sceneMapperProvider.get());
  }

  public static void injectSceneMapper(HandballStatsViewModel instance,
      BaseSceneMapper sceneMapper) {
    // The assignment has no null check, and the target field must not be private, since it is
    // written from outside the class.
    instance.sceneMapper = sceneMapper;
  }
}
