/*
 * Supplies a singleton Gson with custom deserialisation for dates and cycling standings.
 */
package com.galvimex.onrewind.data.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.galvimex.onrewind.data.gson.TimeParser
import com.galvimex.onrewind.data.gson.stats.cycling.StandingsParser
import com.galvimex.onrewind.data.models.stats.cycling.StandingsItemOnRewind
import com.galvimex.onrewind.data.models.stats.cycling.StandingsOnRewind

import dagger.Module
import dagger.Provides

import java.util.Date

import javax.inject.Singleton

/**
 * The TypeToken registration matches only the exact type StandingsOnRewind<StandingsItemOnRewind>;
 * any other type argument falls back to Gson's default reflective handling.
 */
@Module
class ParsingModule {

    /**
     * Date fields are parsed by TimeParser. Each StandingsOnRewind<StandingsItemOnRewind> goes through
     * StandingsParser, which picks the row type.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson =
        GsonBuilder()
            .registerTypeAdapter(Date::class.java, TimeParser())
            .registerTypeAdapter(object : TypeToken<StandingsOnRewind<StandingsItemOnRewind>>() {}.type, StandingsParser())
            .create()

}
