/*
 * Supplies OnRewindPreferences by handing an Android Context to DataModule. get() resolves the
 * Context from its Provider on each call, and the static helper calls the module and throws a
 * NullPointerException with the fixed message if the module returns null.
 */
package com.galvimex.onrewind.data.di;

import android.content.Context;

import com.galvimex.onrewind.domain.preferences.OnRewindPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideOnRewindPreferenceFactory
    implements Factory<OnRewindPreferences> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideOnRewindPreferenceFactory(
      DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnRewindPreferences get() {
    // The Context is looked up at call time, so the factory can be built before a Context is
    // available.
    return provideOnRewindPreference(module, contextProvider.get());
  }

  public static DataModule_ProvideOnRewindPreferenceFactory create(
      DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideOnRewindPreferenceFactory(module, contextProvider);
  }

  public static OnRewindPreferences provideOnRewindPreference(
      DataModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideOnRewindPreference(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
