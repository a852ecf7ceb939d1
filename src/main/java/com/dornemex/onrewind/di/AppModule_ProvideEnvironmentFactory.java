/*
 * Supplies the Environment from the module on every get, with a null check and no cached value.
 */
package com.dornemex.onrewind.di;

import com.dornemex.onrewind.domain.Environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideEnvironmentFactory implements Factory<Environment> {
  private final AppModule module;

  public AppModule_ProvideEnvironmentFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Environment get() {
    return provideEnvironment(module);
  }

  public static AppModule_ProvideEnvironmentFactory create(AppModule module) {
    return new AppModule_ProvideEnvironmentFactory(module);
  }

  // Unlike the other providers in the SDK component, this factory is used there without
  // DoubleCheck, so every get asks the module again.
  public static Environment provideEnvironment(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnvironment());
  }
}
