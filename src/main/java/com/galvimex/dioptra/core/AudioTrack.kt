/*
 * Models an audio track with a label, language, channel count and sample rate, and always passes
 * false as the base track's adaptive flag.
 */
package com.galvimex.dioptra.core

class AudioTrack(id: String?,
                 val label: String?,
                 val lang: String?,
                 val channelCount: Int,
                 val sampleRate: Int,
                 params: Map<String, Any>) : Track(id, false, params) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioTrack) return false

        // Params is left out here and in hashCode, so tracks that differ only in params count as
        // equal.
        return this.id == other.id &&
                this.isAdaptive == other.isAdaptive &&
                this.label == other.label &&
                this.lang == other.lang &&
                this.channelCount == other.channelCount &&
                this.sampleRate == other.sampleRate
    }

    override fun hashCode(): Int {
        return HashCodeUtil.calculateHashCode(id, isAdaptive, label, lang, channelCount, sampleRate)
    }
}
