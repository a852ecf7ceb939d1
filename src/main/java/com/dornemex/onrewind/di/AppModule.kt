/*
 * Exposes to Dagger the context, environment and analytics manager that the SDK was started with,
 * and builds the icon storage from that context.
 */
package com.dornemex.onrewind.di

import android.content.Context
import com.dornemex.onrewind.IconStorageImpl
import com.dornemex.onrewind.analytics.OnRewindAnalyticsManager
import com.dornemex.onrewind.domain.Environment
import com.dornemex.onrewind.ui.base.mapper.BaseSceneMapper
import com.dornemex.onrewind.ui.player.mediacontroller.IconStorage
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * What lives as long as the SDK: the application context, the backend and the analytics sink.
 */
@Module
internal class AppModule(
    private val appContext: Context,
    private val environment: Environment,
    private val eventListener: OnRewindAnalyticsManager
) {

    @Provides
    @Singleton
    fun provideAppContext(): Context = appContext

    /**
     * Unscoped, yet it always returns the same instance, since it hands back the constructor
     * value.
     */
    @Provides
    fun provideEnvironment(): Environment = environment

    @Provides
    @Singleton
    fun provideAnalyticsManager(): OnRewindAnalyticsManager = eventListener

    /**
     * One IconStorageImpl per SdkComponent, made on first request.
     */
    @Provides
    @Singleton
    fun provideSvgStorage(context: Context): IconStorage = IconStorageImpl(context)

    /**
     * Unscoped: every injection gets a new BaseSceneMapper.
     */
    @Provides
    fun provideBaseSceneMapper(): BaseSceneMapper = BaseSceneMapper()
}
