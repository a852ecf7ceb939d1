/*
 * Builds OnRewindPreferences from an OnRewindSharedDI, resolving that dependency through its
 * Provider each time get() runs and then passing it to the DataModule. The module method decides
 * how preferences come from the shared container.
 */
package com.dornemex.onrewind.di.data;

import com.dornemex.onrewind.di.OnRewindSharedDI;
import com.dornemex.onrewind.domain.preferences.OnRewindPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideOnRewindPreferenceFactory implements Factory<OnRewindPreferences> {
  private final DataModule module;

  private final Provider<OnRewindSharedDI> sharedDIProvider;

  public DataModule_ProvideOnRewindPreferenceFactory(DataModule module,
      Provider<OnRewindSharedDI> sharedDIProvider) {
    this.module = module;
    this.sharedDIProvider = sharedDIProvider;
  }

  @Override
  public OnRewindPreferences get() {
    // The shared container is fetched from sharedDIProvider on each call, before the module method
    // runs, so a failure in that provider surfaces here.
    return provideOnRewindPreference(module, sharedDIProvider.get());
  }

  public static DataModule_ProvideOnRewindPreferenceFactory create(DataModule module,
      Provider<OnRewindSharedDI> sharedDIProvider) {
    return new DataModule_ProvideOnRewindPreferenceFactory(module, sharedDIProvider);
  }

  public static OnRewindPreferences provideOnRewindPreference(DataModule instance,
      OnRewindSharedDI sharedDI) {
    // A null returned by the module throws instead of being handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideOnRewindPreference(sharedDI));
  }
}
