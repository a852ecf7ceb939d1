/*
 * Provides the four resource providers and the shared data layer, all as singletons in the SDK
 * component, and re-exposes the preferences of that shared layer.
 */
package com.dornemex.onrewind.di.data

import android.content.Context
import com.dornemex.onrewind.analytics.OnRewindAnalyticsManager
import com.dornemex.onrewind.di.OnRewindSharedDI
import com.dornemex.onrewind.domain.Environment
import com.dornemex.onrewind.domain.preferences.OnRewindPreferences
import com.dornemex.onrewind.resources.ColorResourceProviderImpl
import com.dornemex.onrewind.resources.ImageResourceProviderImpl
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.onrewind.resources.StringResourceProviderImpl
import com.dornemex.onrewind.resources.TextStyleResourceProviderImpl
import com.dornemex.onrewind.resources.gen.ColorResourceProvider
import com.dornemex.onrewind.resources.gen.ImageResourceProvider
import com.dornemex.onrewind.resources.gen.StringResourceProvider
import com.dornemex.onrewind.resources.gen.TextStyleResourceProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The SDK's resources and its shared data layer (backend clients, repositories, preferences).
 */
@Module
internal class DataModule {

    /**
     * Each provider is a singleton, so code that injects one directly and ResourceProviders hold
     * the same instance.
     */
    @Provides
    @Singleton
    fun provideColorResourceProvider(): ColorResourceProvider = ColorResourceProviderImpl()

    @Provides
    @Singleton
    fun provideStringResourceProvider(): StringResourceProvider = StringResourceProviderImpl()

    @Provides
    @Singleton
    fun provideImageResourceProvider(): ImageResourceProvider = ImageResourceProviderImpl()

    @Provides
    @Singleton
    fun provideTextStyleResourceProvider(): TextStyleResourceProvider = TextStyleResourceProviderImpl()

    /**
     * Collects the four singleton providers above into one bundle, which OnRewindSharedDI carries
     * for every event.
     */
    @Provides
    @Singleton
    fun provideResourceManagers(
        colorProvider: ColorResourceProvider,
        stringProvider: StringResourceProvider,
        imageProvider: ImageResourceProvider,
        textProvider: TextStyleResourceProvider
    ): ResourceProviders = ResourceProviders(stringProvider, colorProvider, imageProvider, textProvider)

    /**
     * One shared data layer per SDK component, so all events share its clients, preferences and
     * analytics manager; the OnRewindAnalyticsManager from AppModule serves as its analytics
     * listener.
     */
    @Provides
    @Singleton
    fun provideOnrewindSharedDi(
        context: Context,
        environment: Environment,
        analyticsManager: OnRewindAnalyticsManager,
        providers: ResourceProviders
    ): OnRewindSharedDI = OnRewindSharedDI(context, environment, analyticsManager, providers)

    /**
     * Unscoped, but it reads the shared instance's field, so every injection gets the same
     * preferences object.
     */
    @Provides
    fun provideOnRewindPreference(sharedDI: OnRewindSharedDI): OnRewindPreferences = sharedDI.preferences
}
