/*
 * Supplies a GetBottomMenuItemsInteractor. get() hands the stored module to the static helper,
 * which calls the module's provide method and throws a NullPointerException if the method returns
 * null.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.domain.bottommenu.GetBottomMenuItemsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventModule_ProvideGetBottomMenuItemsInteractorFactory
    implements Factory<GetBottomMenuItemsInteractor> {
  private final EventModule module;

  public EventModule_ProvideGetBottomMenuItemsInteractorFactory(EventModule module) {
    this.module = module;
  }

  @Override
  public GetBottomMenuItemsInteractor get() {
    return provideGetBottomMenuItemsInteractor(module);
  }

  /**
   * Gives the same result as calling the constructor, and fixes the module that every later get()
   * uses.
   */
  public static EventModule_ProvideGetBottomMenuItemsInteractorFactory create(EventModule module) {
    return new EventModule_ProvideGetBottomMenuItemsInteractorFactory(module);
  }

  public static GetBottomMenuItemsInteractor provideGetBottomMenuItemsInteractor(
      EventModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGetBottomMenuItemsInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
