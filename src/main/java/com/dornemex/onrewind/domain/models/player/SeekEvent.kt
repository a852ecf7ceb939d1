/*
 * Seek gesture phases Start, Progress and Stop, each carrying a Double progress; inside SeekEvent
 * the nested Progress shadows the top-level Progress class.
 */
package com.dornemex.onrewind.domain.models.player

sealed class SeekEvent {
    abstract val progress: Double

    data class Start(override val progress: Double) : SeekEvent()
    data class Progress(override val progress: Double) : SeekEvent()
    data class Stop(override val progress: Double) : SeekEvent()
}
