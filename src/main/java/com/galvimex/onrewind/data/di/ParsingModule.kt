package com.galvimex.onrewind.data.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.galvimex.onrewind.data.entity.stats.cycling.GroupStandingsEntity
import com.galvimex.onrewind.data.gson.TimeParser
import com.galvimex.onrewind.data.gson.stats.cycling.StandingsParser

import dagger.Module
import dagger.Provides

import java.util.Date

import javax.inject.Singleton

@Module
class ParsingModule {

    /**
     * Date fields are parsed by TimeParser. The TypeToken registration matches only the exact type
     * List<GroupStandingsEntity>, not other collections of it.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson =
        GsonBuilder()
            .registerTypeAdapter(Date::class.java, TimeParser())
            .registerTypeAdapter(object : TypeToken<List<GroupStandingsEntity>>() {}.type, StandingsParser())
            .create()

}
