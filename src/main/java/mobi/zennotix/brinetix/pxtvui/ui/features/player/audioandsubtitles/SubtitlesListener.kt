/*
 * Receives subtitle data to render; the value is untyped and may be null.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.audioandsubtitles

interface SubtitlesListener {
    fun renderSubtitles(subtitles: Any?)
}
