/*
 * Helpers that attach a LocalDateTime to a zone (the system default, UTC or Europe/Brussels), turn
 * a ZonedDateTime into a java.util.Date, and map a locale to the locale used for formatting.
 */
package mobi.zennotix.brinetix.pxtvui.utils.datetime

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale

fun LocalDateTime.toZonedDateTimeWithDefault(): ZonedDateTime {
    return this.atZone(ZoneId.systemDefault())
}

fun LocalDateTime.toZonedDateTimeWithUTC(): ZonedDateTime {
    return this.atZone(ZoneId.of("UTC"))
}

fun LocalDateTime.toZonedDateTimeWithEuropeBrussels(): ZonedDateTime {
    return this.atZone(ZoneId.of("Europe/Brussels"))
}

fun ZonedDateTime.toDate() = Date.from(this.toInstant())

/**
 * Only the language is read: French and Dutch map to their Belgian variants, and every other
 * language falls back to en-GB.
 */
fun Locale.getLocaleForSystemLanguage(): Locale {
    return when (language) {
        "fr" -> {
            Locale("fr", "BE")
        }
        "nl" -> {
            Locale("nl", "BE")
        }
        else -> {
            Locale("en", "GB")
        }
    }
}
