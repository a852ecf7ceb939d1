/*
 * Asks the given GameStatsModule for a cycling StandingsGroupUIMapper and returns it, throwing a
 * NullPointerException with a fixed message when the module returns null.
 */
package com.galvimex.onrewind.di.stats;

import com.galvimex.onrewind.ui.stats.cycling.mapper.StandingsGroupUIMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GameStatsModule_ProvideCyclingStandingsGroupUIMapperFactory implements Factory<StandingsGroupUIMapper> {
  public static StandingsGroupUIMapper provideCyclingStandingsGroupUIMapper(GameStatsModule instance) {
    return Preconditions.checkNotNull(instance.provideCyclingStandingsGroupUIMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
