/*
 * Holds only a static method that asks the module for a scene mapper and rejects null. The class
 * is abstract, so no factory instance is built, and each caller triggers a fresh module call.
 */
package com.dornemex.onrewind.di;

import com.dornemex.onrewind.ui.base.mapper.BaseSceneMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class AppModule_ProvideBaseSceneMapperFactory implements Factory<BaseSceneMapper> {
  public static BaseSceneMapper provideBaseSceneMapper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseSceneMapper());
  }
}
