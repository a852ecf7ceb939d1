/*
 * Writes a BaseSceneMapper into the sceneMapper field of a LineupsViewModel that already exists.
 * The Dagger Provider stored at creation is asked for a value on each injectMembers call, and the
 * static setter performs the assignment.
 */
package com.dornemex.onrewind.ui.stats.football.lineups;

import com.dornemex.onrewind.ui.base.mapper.BaseSceneMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineupsViewModel_MembersInjector implements MembersInjector<LineupsViewModel> {
  private final Provider<BaseSceneMapper> sceneMapperProvider;

  public LineupsViewModel_MembersInjector(Provider<BaseSceneMapper> sceneMapperProvider) {
    this.sceneMapperProvider = sceneMapperProvider;
  }

  public static MembersInjector<LineupsViewModel> create(
      Provider<BaseSceneMapper> sceneMapperProvider) {
    return new LineupsViewModel_MembersInjector(sceneMapperProvider);
  }

  @Override
  public void injectMembers(LineupsViewModel instance) {
    injectSceneMapper(instance, sceneMapperProvider.get());
  }

  public static void injectSceneMapper(LineupsViewModel instance, BaseSceneMapper sceneMapper) {
    // A null instance causes a NullPointerException on this write. Because the method is static,
    // callers can set the field without an injector instance.
    instance.sceneMapper = sceneMapper;
  }
}
