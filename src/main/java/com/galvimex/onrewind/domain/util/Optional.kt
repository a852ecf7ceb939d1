/*
 * Wraps a value that may be null, and isPresent reports whether it is non-null. Every call to
 * empty() returns one shared instance, which the unchecked cast reuses for any type argument.
 */
package com.galvimex.onrewind.domain.util

class Optional<T> private constructor(private val o: T) {

    companion object {
        private val EMPTY = Optional<Any?>(null)

        fun <T> create(o: T): Optional<T> = Optional(o)

        fun <T> createOrEmpty(o: T?): Optional<T> = o?.let { create(o) } ?: empty()

        @Suppress("UNCHECKED_CAST")
        fun <T> empty(): Optional<T> = EMPTY as Optional<T>
    }

    fun get(): T = o

    fun getOrNull(): T? = o

    fun isPresent(): Boolean = o != null
}
