package com.dornemex.onrewind.di

import com.dornemex.onrewind.di.data.DataModule
import dagger.Component
import javax.inject.Singleton

/**
 * The SDK's root component; each event's component is created from it.
 */
@Singleton
@Component(modules = [AppModule::class, DataModule::class])
interface SdkComponent {
    fun createEventComponent(eventModule: EventModule): EventComponent
}
