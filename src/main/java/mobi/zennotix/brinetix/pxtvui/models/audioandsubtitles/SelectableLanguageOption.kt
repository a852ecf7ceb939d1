/*
 * Shared shape of audio and subtitle choices; only the selection flag is mutable.
 */
package mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles

interface SelectableLanguageOption {

    val id: String

    val language: LanguageEnum

    var isSelected: Boolean

    val trackIdentifier: Int
}
