/*
 * Supplies the bindings of one event's component: its EventDI over the shared data layer, the
 * view-model key and fresh UI helpers.
 */
package com.dornemex.onrewind.di

import com.dornemex.onrewind.di.event.EventDI
import com.dornemex.onrewind.ui.mapper.VideoSourceToOnrewindSourceMapper
import com.galvimex.onrewind.ui.util.viewrenderer.ViewRenderer
import com.galvimex.onrewind.ui.util.viewrenderer.ViewRendererImpl
import dagger.Module
import dagger.Provides

/**
 * What one event's player needs; [vmKey] names its view models in their store.
 */
@Module
class EventModule(private val vmKey: String) {

    /**
     * Unscoped, so each injection builds a new EventDI with its own stores and scope.
     */
    @Provides
    fun provideEventDI(sharedDI: OnRewindSharedDI): EventDI = EventDI(sharedDI)

    @Provides
    fun provideVmKey(): String = vmKey

    @Provides
    fun provideViewRenderer(): ViewRenderer = ViewRendererImpl()

    @Provides
    fun provideSourceMapper(): VideoSourceToOnrewindSourceMapper = VideoSourceToOnrewindSourceMapper()
}
