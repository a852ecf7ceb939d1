/*
 * Describes one audio track choice, with its language, selection flag and track identifier.
 */
package mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles

data class AudioOption(
    override val id: String,
    override val language: LanguageEnum,
    override var isSelected: Boolean,
    override val trackIdentifier: Int
) : SelectableLanguageOption
