/*
 * Builds a GetTutorialScreensForEventInteractor from a TutorialManager through the module, with a
 * null check on what the module returns.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.domain.tutorial.GetTutorialScreensForEventInteractor;
import com.galvimex.onrewind.domain.tutorial.TutorialManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EventModule_ProvideGetTutorialScreensForEventInteractorFactory
    implements Factory<GetTutorialScreensForEventInteractor> {

  /**
   * The caller supplies the TutorialManager; nothing in this class provides one.
   */
  public static GetTutorialScreensForEventInteractor provideGetTutorialScreensForEventInteractor(
      EventModule instance, TutorialManager tutorialManager) {
    return Preconditions.checkNotNull(
        instance.provideGetTutorialScreensForEventInteractor(tutorialManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
