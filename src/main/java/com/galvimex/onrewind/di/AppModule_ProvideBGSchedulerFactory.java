/*
 * Supplies an RxJava Scheduler to Dagger from AppModule.provideBGScheduler. get() calls the module
 * on every call and throws with the shown message if the module returns null.
 */
package com.galvimex.onrewind.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AppModule_ProvideBGSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideBGSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideBGScheduler(module);
  }

  public static AppModule_ProvideBGSchedulerFactory create(AppModule module) {
    return new AppModule_ProvideBGSchedulerFactory(module);
  }

  public static Scheduler provideBGScheduler(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideBGScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
