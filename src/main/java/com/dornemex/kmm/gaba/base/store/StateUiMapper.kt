package com.dornemex.kmm.gaba.base.store

interface StateUiMapper<in FROM : Any, out TO : Any> {

    /**
     * Builds the UI state from the feature state. Neither may be null.
     */
    fun mapFrom(from: FROM): TO

    /**
     * We can set conditions when to render UI.
     */
    fun proceedIfChanged(value: FROM): Any? {
        return value
    }
}
