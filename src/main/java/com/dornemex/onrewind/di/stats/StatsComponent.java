/*
 * Dagger subcomponent through which the stats view models get their dependencies. It installs the
 * football and handball stats modules, exposes the two stats holders and a key string, and fills
 * the injected members of each football and handball stats view model passed to an inject method.
 */
package com.dornemex.onrewind.di.stats;

import com.dornemex.onrewind.di.stats.football.FootballStatsDI;
import com.dornemex.onrewind.di.stats.handball.HandballStatsDI;
import com.dornemex.onrewind.ui.stats.football.FootballStatsViewModel;
import com.dornemex.onrewind.ui.stats.football.gamestats.GameStatsViewModel;
import com.dornemex.onrewind.ui.stats.football.latestresult.LatestResultViewModel;
import com.dornemex.onrewind.ui.stats.football.lineups.LineupsViewModel;
import com.dornemex.onrewind.ui.stats.football.standings.StandingsViewModel;
import com.dornemex.onrewind.ui.stats.handball.HandballStatsViewModel;
import com.dornemex.onrewind.ui.stats.handball.gamestats.HandballGameStatsViewModel;

import dagger.Subcomponent;

/**
 * The stats screens of one event: their stores and their view models' members.
 */
@Subcomponent(modules = {FootballStatsModule.class, HandballStatsModule.class})
public interface StatsComponent {
  String getVMKey();

  // Its provider method has no scope annotation, so each call and each injection that asks for it
  // builds a new holder with its own stores.
  FootballStatsDI getFootballStatsDI();

  HandballStatsDI getHandballStatsDI();

  void inject(FootballStatsViewModel footballStatsViewModel);

  void inject(GameStatsViewModel gameStatsViewModel);

  void inject(LatestResultViewModel latestResultViewModel);

  void inject(LineupsViewModel lineupsViewModel);

  void inject(StandingsViewModel standingsViewModel);

  void inject(HandballStatsViewModel handballStatsViewModel);

  void inject(HandballGameStatsViewModel handballGameStatsViewModel);
}
