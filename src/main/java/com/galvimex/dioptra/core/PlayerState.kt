/*
 * Closed set of player states; READY, ERROR and AD carry data, while the rest are singletons
 * compared by identity.
 */
package com.galvimex.dioptra.core

sealed class PlayerState {

    object IDLE : PlayerState()

    class READY(val playbackState: PlaybackState) : PlayerState()

    object PREPARING : PlayerState()

    object ENDED : PlayerState()

    object BUFFERING : PlayerState()

    object STUCK : PlayerState()

    class ERROR(val cause: Exception? = null) : PlayerState()

    class AD(val adState: AdState) : PlayerState()
}
