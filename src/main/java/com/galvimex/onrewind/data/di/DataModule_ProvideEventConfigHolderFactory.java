/*
 * Supplies the EventConfigHolder that DataModule creates, with no other dependency. get()
 * delegates to the static helper, which calls the module on each call and throws a
 * NullPointerException with the fixed message if the module returns null; the constructor and
 * create() only store the module.
 */
package com.galvimex.onrewind.data.di;

import com.galvimex.onrewind.data.repository.EventConfigHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideEventConfigHolderFactory
    implements Factory<EventConfigHolder> {
  private final DataModule module;

  public DataModule_ProvideEventConfigHolderFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public EventConfigHolder get() {
    return provideEventConfigHolder(module);
  }

  public static DataModule_ProvideEventConfigHolderFactory create(DataModule module) {
    return new DataModule_ProvideEventConfigHolderFactory(module);
  }

  public static EventConfigHolder provideEventConfigHolder(DataModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEventConfigHolder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
