/*
 * Builds a TutorialManager from OnRewindPreferences through the module, and rejects a null result.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.domain.preferences.OnRewindPreferences;
import com.galvimex.onrewind.domain.tutorial.TutorialManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EventModule_ProvideTutorialManagerFactory
    implements Factory<TutorialManager> {

  /**
   * The preferences are passed through as given; any defaults come from the module.
   */
  public static TutorialManager provideTutorialManager(EventModule instance, OnRewindPreferences onRewindPreferences) {
    return Preconditions.checkNotNull(
        instance.provideTutorialManager(onRewindPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
