/*
 * Returns the cycling StandingsUIMapper made by the given GameStatsModule; the module takes no
 * arguments here, and a null result triggers a NullPointerException.
 */
package com.galvimex.onrewind.di.stats;

import com.galvimex.onrewind.ui.stats.cycling.mapper.StandingsUIMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GameStatsModule_ProvideCyclingStandingsUIMapperFactory implements Factory<StandingsUIMapper> {
  public static StandingsUIMapper provideCyclingStandingsUIMapper(GameStatsModule instance) {
    return Preconditions.checkNotNull(instance.provideCyclingStandingsUIMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
