/*
 * Serializable event options; null defaults let keys missing from the input decode without error.
 */
package com.dornemex.onrewind.data.models

import kotlinx.serialization.Serializable

@Serializable
class EventOptionsOnRewind(val opta: Opta? = null) {

    @Serializable
    class Opta(val gameId: String? = null)
}
