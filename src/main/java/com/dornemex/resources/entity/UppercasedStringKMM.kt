/*
 * A StringKMM that resolves its source, through a Context or inside a composition, and upper-cases
 * the result with Kotlin's locale-independent uppercase.
 */
package com.dornemex.resources.entity

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Built only through uppercase: the wrapped string in upper case.
 */
@Immutable
internal data class UppercasedStringKMM(
    val source: StringKMM,
) : StringKMM() {
    override fun getString(context: Context): String = source.getString(context).uppercase()

    @ReadOnlyComposable
    @Composable
    override fun getString(): String = source.getString().uppercase()
}
