/*
 * Wraps the module's ChallengerSelectionItemMapper provider method, which needs a
 * MarkerFilterHelper, in a non-null check.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.ui.MarkerFilterHelper;
import com.galvimex.onrewind.ui.mapper.ChallengerSelectionItemMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EventModule_ProvideChallengerSectionItemMapperFactory
    implements Factory<ChallengerSelectionItemMapper> {

  /**
   * The caller must pass the helper, since this class holds no provider or fields.
   */
  public static ChallengerSelectionItemMapper provideChallengerSectionItemMapper(
      EventModule instance, MarkerFilterHelper helper) {
    return Preconditions.checkNotNull(
        instance.provideChallengerSectionItemMapper(helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
