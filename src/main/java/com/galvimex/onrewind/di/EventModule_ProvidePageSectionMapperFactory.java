/*
 * Supplies a PageSectionMapper by delegating to the module on each get() and turning a null result
 * into a NullPointerException.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.ui.mapper.PageSectionMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventModule_ProvidePageSectionMapperFactory
    implements Factory<PageSectionMapper> {
  private final EventModule module;

  public EventModule_ProvidePageSectionMapperFactory(EventModule module) {
    this.module = module;
  }

  @Override
  public PageSectionMapper get() {
    return providePageSectionMapper(module);
  }

  public static EventModule_ProvidePageSectionMapperFactory create(EventModule module) {
    return new EventModule_ProvidePageSectionMapperFactory(module);
  }

  /**
   * The message names the rule being broken: a provide method not marked nullable must not return
   * null.
   */
  public static PageSectionMapper providePageSectionMapper(EventModule instance) {
    return Preconditions.checkNotNull(
        instance.providePageSectionMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
