/*
 * Supplies app-wide values to Dagger. The base URL, customization settings and analytics manager
 * are passed in through the constructor and handed back unchanged. The context, icon storage,
 * network helper and IO scheduler are built here. Providers marked @Singleton hand out one
 * instance per component.
 */
package com.galvimex.onrewind.di

import android.content.Context
import android.net.ConnectivityManager

import com.galvimex.onrewind.IconStorageImpl
import com.galvimex.onrewind.SdkCustomizationSettings
import com.galvimex.onrewind.analytics.OnRewindAnalyticsManager
import com.galvimex.onrewind.mediacontroller.IconStorage
import com.galvimex.onrewind.ui.util.NetworkUtil

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

/** Dagger module used to satisfy dependencies which should exist across the life of consuming app. */
@Module
class AppModule(context: Context,
                private val baseUrl: String,
                private val customizationSettings: SdkCustomizationSettings,
                private val analyticsManager: OnRewindAnalyticsManager) {

    /**
     * Keeps the application context rather than the one passed in, so singletons built from it
     * never hold an Activity.
     */
    private val appContext = context.applicationContext

    /**
     * This provider is unscoped, but Schedulers.io() returns RxJava's shared IO scheduler, so
     * every injection gets the same pool.
     */
    @Provides
    fun provideBGScheduler(): Scheduler = Schedulers.io()

    @Provides
    @Singleton
    fun provideSvgStorage(context: Context, scheduler: Scheduler) = IconStorageImpl(context, scheduler) as IconStorage

    @Provides
    fun provideBaseUrl() = baseUrl

    @Provides
    fun provideSdkCustomization() = customizationSettings

    @Provides
    @Singleton
    fun provideAppContext(): Context = appContext

    @Provides
    @Singleton
    fun provideNetworkUtil(context: Context): NetworkUtil {
        // The Context here is the application context from provideAppContext, so the
        // ConnectivityManager is not tied to a screen.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return NetworkUtil(manager)
    }

    @Provides
    @Singleton
    fun provideAnalyticsManager(): OnRewindAnalyticsManager = analyticsManager
}
