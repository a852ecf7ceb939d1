/*
 * Gives a LatestResultViewModel its sceneMapper after construction. The provider captured by
 * create() or the constructor is resolved on each injectMembers call, and the value is handed to
 * injectSceneMapper, which writes the field.
 */
package com.dornemex.onrewind.ui.stats.football.latestresult;

import com.dornemex.onrewind.ui.base.mapper.BaseSceneMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LatestResultViewModel_MembersInjector implements MembersInjector<LatestResultViewModel> {
  private final Provider<BaseSceneMapper> sceneMapperProvider;

  public LatestResultViewModel_MembersInjector(Provider<BaseSceneMapper> sceneMapperProvider) {
    this.sceneMapperProvider = sceneMapperProvider;
  }

  public static MembersInjector<LatestResultViewModel> create(
      Provider<BaseSceneMapper> sceneMapperProvider) {
    return new LatestResultViewModel_MembersInjector(sceneMapperProvider);
  }

  @Override
  public void injectMembers(LatestResultViewModel instance) {
    // If the provider throws, the field keeps whatever value it already had, because the
    // assignment never runs.
    injectSceneMapper(instance, sceneMapperProvider.get());
  }

  public static void injectSceneMapper(LatestResultViewModel instance,
      BaseSceneMapper sceneMapper) {
    instance.sceneMapper = sceneMapper;
  }
}
