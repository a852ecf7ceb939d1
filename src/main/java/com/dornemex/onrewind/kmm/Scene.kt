/*
 * Models a named screen state as loading, data or error, each flagging whether a refresh is
 * underway.
 */
package com.dornemex.onrewind.kmm

import com.galvimex.rooibos.Swift

@Swift
sealed class Scene<out DATA, out ERROR> {
    abstract val name: String
    abstract val isRefreshing: Boolean

    /**
     * Only the loading state defaults isRefreshing to false; data and error states must set it
     * explicitly.
     */
    data class Loading<out DATA, out ERROR>(
        override val name: String,
        override val isRefreshing: Boolean = false,
    ) : Scene<DATA, ERROR>()

    data class Data<out DATA, out ERROR>(
        override val name: String,
        val data: DATA,
        override val isRefreshing: Boolean,
    ) : Scene<DATA, ERROR>()

    data class Error<out DATA, out ERROR>(
        override val name: String,
        val error: ERROR,
        override val isRefreshing: Boolean,
    ) : Scene<DATA, ERROR>()
}
