/*
 * Supplies icon storage that the module builds from a Context, rejecting a null result. On each
 * get, the factory pulls that Context from its context provider.
 */
package com.dornemex.onrewind.di;

import android.content.Context;

import com.dornemex.onrewind.ui.player.mediacontroller.IconStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideSvgStorageFactory implements Factory<IconStorage> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSvgStorageFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IconStorage get() {
    // The context is fetched at get time, not at construction, so creating the factory does not
    // force the context provider; in the SDK component that provider is the cached app context.
    return provideSvgStorage(module, contextProvider.get());
  }

  public static AppModule_ProvideSvgStorageFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSvgStorageFactory(module, contextProvider);
  }

  public static IconStorage provideSvgStorage(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSvgStorage(context));
  }
}
