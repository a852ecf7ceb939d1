package com.dornemex.onrewind.feature.player

/**
 * Closes the matchcast overlay.
 */
data object `PlayerInput$Internal$Matchcast$Close` : PlayerInput.Internal() {
    /**
     * Logs print "Close", like the nested Close objects, instead of the backticked name.
     */
    override fun toString(): String = "Close"
}
