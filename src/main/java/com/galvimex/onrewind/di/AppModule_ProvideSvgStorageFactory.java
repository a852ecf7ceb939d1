/*
 * Supplies IconStorage to Dagger by passing a Context and a Scheduler, each taken from its own
 * injected provider, to AppModule.provideSvgStorage. create and the constructor only store the
 * module and the two providers, and nothing is resolved until get(). A null result from the module
 * throws with the shown message.
 */
package com.galvimex.onrewind.di;

import android.content.Context;

import com.galvimex.onrewind.mediacontroller.IconStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AppModule_ProvideSvgStorageFactory implements Factory<IconStorage> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Scheduler> schedulerProvider;

  public AppModule_ProvideSvgStorageFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public IconStorage get() {
    // Resolves the context provider before the scheduler provider, on every call, then delegates
    // to the static method.
    return provideSvgStorage(module, contextProvider.get(), schedulerProvider.get());
  }

  public static AppModule_ProvideSvgStorageFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<Scheduler> schedulerProvider) {
    return new AppModule_ProvideSvgStorageFactory(module, contextProvider, schedulerProvider);
  }

  public static IconStorage provideSvgStorage(AppModule instance, Context context,
      Scheduler scheduler) {
    return Preconditions.checkNotNull(instance.provideSvgStorage(context, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
