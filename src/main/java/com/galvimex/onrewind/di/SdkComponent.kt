package com.galvimex.onrewind.di

import dagger.Component

import javax.inject.Singleton

/**
 * Top level [Component] used as runtime container.
 */
@Singleton
@Component
interface SdkComponent {
    /**
     * Each call returns a new EventComponent that shares this component's singletons.
     */
    fun createEventComponent(): EventComponent
}
