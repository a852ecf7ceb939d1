package mobi.zennotix.brinetix.pxtvui.enums

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.LanguageEnum

/**
 * Audio track languages the player offers. A track matches the first entry whose codes hold its
 * language code (two- or three-letter ISO 639) and whose audio-description flag equals the track's.
 */
enum class AudioLanguage(override val languageResource: Int, override val languageCode: Array<String>, val isAD: Boolean) : LanguageEnum {
    DUTCH(R.string.audio_dutch, arrayOf("nl", "nld", "dut"), false),
    FRENCH(R.string.audio_french, arrayOf("fr", "fra", "fre"), false),
    ENGLISH(R.string.audio_english, arrayOf("en", "eng"), false),
    GERMAN(R.string.audio_german, arrayOf("de", "deu", "ger"), false),
    ITALIAN(R.string.audio_italian, arrayOf("it", "ita"), false),
    SPANISH(R.string.audio_spanish, arrayOf("es", "spa"), false),
    ORIGINAL_VERSION(R.string.audio_original_version, arrayOf("qaa", "mul", "und"), false),
    DUTCH_AD(R.string.audio_dutch, arrayOf("nl", "nld", "dut"), true),
    FRENCH_AD(R.string.audio_french, arrayOf("fr", "fra", "fre"), true),
    ENGLISH_AD(R.string.audio_english, arrayOf("en", "eng"), true),
    GERMAN_AD(R.string.audio_german, arrayOf("de", "deu", "ger"), true)
}
