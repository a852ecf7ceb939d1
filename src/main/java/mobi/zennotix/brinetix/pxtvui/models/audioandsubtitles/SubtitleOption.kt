/*
 * Subtitle choice whose trackIdentifier defaults to -1; its empty companion can receive extension
 * functions.
 */
package mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles

data class SubtitleOption(
    override val id: String,
    override val language: LanguageEnum,
    override var isSelected: Boolean,
    override val trackIdentifier: Int = -1
) : SelectableLanguageOption {

    companion object
}
