/*
 * Supplies a BottomMenuViewStateMapper by delegating to the module on every get() call. A null
 * result is turned into a NullPointerException.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.ui.bottommenu.BottomMenuViewStateMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventModule_ProvideBottomViewStateMapperFactory
    implements Factory<BottomMenuViewStateMapper> {
  private final EventModule module;

  public EventModule_ProvideBottomViewStateMapperFactory(EventModule module) {
    this.module = module;
  }

  @Override
  public BottomMenuViewStateMapper get() {
    return provideBottomViewStateMapper(module);
  }

  public static EventModule_ProvideBottomViewStateMapperFactory create(EventModule module) {
    return new EventModule_ProvideBottomViewStateMapperFactory(module);
  }

  /**
   * Static, so other code can get a checked mapper from any module instance without building a
   * factory.
   */
  public static BottomMenuViewStateMapper provideBottomViewStateMapper(EventModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBottomViewStateMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
