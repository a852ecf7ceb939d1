/*
 * Converts Date values to and from JSON strings in one fixed UTC pattern with milliseconds. Both
 * directions take their formatter from the same per-thread holder, because SimpleDateFormat keeps
 * mutable state and must not be shared across threads.
 */
package com.galvimex.onrewind.data.gson

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Gson serializer and deserializer for UTC dates.
 * Keeps one formatter per thread in a ThreadLocal.
 */
class TimeParser : JsonSerializer<Date>, JsonDeserializer<Date> {
    private companion object {
        /**
         * initialValue runs the first time each thread calls get, so each thread builds its
         * formatter once and reuses it.
         */
        val formatters = object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat? {
                return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                    // The trailing Z in the pattern is a quoted literal, not an offset, so this
                    // zone setting alone makes text read and written as UTC.
                    this.timeZone = TimeZone.getTimeZone("UTC")
                }
            }
        }
    }

    /**
     * Only JSON primitives are parsed, so objects, arrays and JsonNull give null; a string such as
     * "2020-01-02T03:04:05.678Z" parses, while text that fails to parse is logged and also gives
     * null.
     */
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): Date? {
        if (element is JsonPrimitive) {
            val source = element.asString
            try {
                return formatters.get()?.parse(source)
            } catch (e: Exception) {
                Log.e("TimeParser", "Can't parse date: $source", e)
            }
        }
        return null
    }

    override fun serialize(date: Date?, type: Type?, context: JsonSerializationContext?): JsonElement {
        return if (date == null) {
            JsonNull.INSTANCE
        } else {
            JsonPrimitive(formatters.get()?.format(date))
        }
    }
}
