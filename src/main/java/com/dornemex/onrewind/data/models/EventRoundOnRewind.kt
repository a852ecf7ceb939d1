/*
 * Serializable round model that reads its competition from the capitalized "Competition" key and
 * keeps only the competition's provider id.
 */
package com.dornemex.onrewind.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EventRoundOnRewind(@SerialName("Competition") val competition: Competition?) {

    @Serializable
    class Competition(val providerId: String?)
}
