/*
 * Adds String helpers for StringKMM: appending text, wrapping text, and a shared empty value.
 */
@file:JvmName("CommonStringKMM")

package com.dornemex.resources.entity

operator fun StringKMM.plus(
    other: String,
): StringKMM {
    return (this + other.toStringKMM())
}

fun String.toStringKMM() : StringKMM = StringKMM.fromText(this)

private val EmptyStringKMMEntity = StringKMM.fromText("")

val StringKMM.Companion.empty : StringKMM
    get() = EmptyStringKMMEntity
