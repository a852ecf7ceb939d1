// Stand-in for the renamed date library (solneria.time): the called members, handing on to java.time.
package solneria.time

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import java.time.temporal.TemporalAccessor

/** A UTC instant in milliseconds. */
class DateTime(val unixMillisLong: Long) {
    companion object {
        fun nowUnixMillisLong(): Long = System.currentTimeMillis()
    }

    override fun equals(other: Any?): Boolean = other is DateTime && other.unixMillisLong == unixMillisLong
    override fun hashCode(): Int = unixMillisLong.hashCode()
    override fun toString(): String = Instant.ofEpochMilli(unixMillisLong).toString()
}

/** A date and time with its offset from UTC. */
class DateTimeTz(val offsetDateTime: OffsetDateTime) {
    val utc: DateTime get() = DateTime(offsetDateTime.toInstant().toEpochMilli())

    override fun equals(other: Any?): Boolean = other is DateTimeTz && other.offsetDateTime == offsetDateTime
    override fun hashCode(): Int = offsetDateTime.hashCode()
    override fun toString(): String = offsetDateTime.toString()
}

/** A date pattern; a `Z` in it reads `Z`, `+01:00` or `+0100`. */
class DateFormat(val pattern: String) {
    internal val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern(pattern.replace("Z", "[XXX][XX]"))
}

/** Parses [str]; text without an offset is taken as UTC. Throws when it does not fit the pattern. */
fun DateFormat.parse(str: String): DateTimeTz {
    val parsed: TemporalAccessor = formatter.parse(str)
    val local = LocalDateTime.from(parsed)
    val offset = if (parsed.isSupported(ChronoField.OFFSET_SECONDS)) ZoneOffset.from(parsed) else ZoneOffset.UTC
    return DateTimeTz(OffsetDateTime.of(local, offset))
}
