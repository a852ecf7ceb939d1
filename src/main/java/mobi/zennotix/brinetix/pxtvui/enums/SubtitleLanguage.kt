package mobi.zennotix.brinetix.pxtvui.enums

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.LanguageEnum

/**
 * Subtitle track languages the player offers. A track matches the first entry whose codes hold its
 * language code and whose closed-caption flag equals the track's. NONE is the "no subtitles" choice.
 */
enum class SubtitleLanguage(override val languageResource: Int, override val languageCode: Array<String>, val isCC: Boolean) : LanguageEnum {
    NONE(R.string.subtitle_option_none, arrayOf(), false),
    DUTCH(R.string.audio_dutch, arrayOf("nl", "nld", "dut"), false),
    FRENCH(R.string.audio_french, arrayOf("fr", "fra", "fre"), false),
    ENGLISH(R.string.audio_english, arrayOf("en", "eng"), false),
    GERMAN(R.string.audio_german, arrayOf("de", "deu", "ger"), false),
    DUTCH_CC(R.string.audio_dutch, arrayOf("nl", "nld", "dut"), true),
    FRENCH_CC(R.string.audio_french, arrayOf("fr", "fra", "fre"), true),
    ENGLISH_CC(R.string.audio_english, arrayOf("en", "eng"), true),
    GERMAN_CC(R.string.audio_german, arrayOf("de", "deu", "ger"), true)
}
