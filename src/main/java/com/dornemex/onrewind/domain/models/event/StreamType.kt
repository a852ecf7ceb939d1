/*
 * Classifies a stream as main, additional or unknown.
 */
package com.dornemex.onrewind.domain.models.event

enum class StreamType {
    MAIN,
    ADDITIONAL,
    UNKNOWN
}
