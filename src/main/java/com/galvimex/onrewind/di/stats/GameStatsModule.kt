/*
 * Dagger module that supplies the stats feature with a competition standings interactor built on
 * the football stats repository, plus two cycling standings UI mappers. Each is created fresh per
 * injection, because no scope annotation is present.
 */
package com.galvimex.onrewind.di.stats

import com.galvimex.onrewind.domain.interactor.GetCompetitionStandingsInteractor
import com.galvimex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository
import com.galvimex.onrewind.ui.stats.cycling.mapper.StandingsGroupUIMapper
import com.galvimex.onrewind.ui.stats.cycling.mapper.StandingsUIMapper

import dagger.Module
import dagger.Provides

@Module
class GameStatsModule {

    @Provides
    fun provideCompetitionStandingsInteractor(repository: OnRewindFootballStatsRepository) =
        GetCompetitionStandingsInteractor(repository)

    @Provides
    fun provideCyclingStandingsGroupUIMapper() = StandingsGroupUIMapper()

    @Provides
    fun provideCyclingStandingsUIMapper() = StandingsUIMapper()
}
