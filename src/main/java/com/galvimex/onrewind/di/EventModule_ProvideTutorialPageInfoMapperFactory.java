/*
 * Wraps the module's TutorialPageInfoMapper provider method, which takes no arguments, in a
 * non-null check.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.ui.mapper.TutorialPageInfoMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EventModule_ProvideTutorialPageInfoMapperFactory
    implements Factory<TutorialPageInfoMapper> {

  public static TutorialPageInfoMapper provideTutorialPageInfoMapper(EventModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTutorialPageInfoMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
