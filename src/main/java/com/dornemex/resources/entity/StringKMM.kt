/*
 * Defines the sealed text type that subclasses resolve either inside composition or from a
 * Context; plus and uppercase return new wrapper values rather than strings.
 */
package com.dornemex.resources.entity

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import java.io.Serializable

@Immutable
sealed class StringKMM : Serializable {

    companion object {
        fun fromText(text: String): StringKMM = SimpleTextStringKMM(text)
    }

    @ReadOnlyComposable
    @Composable
    abstract fun getString(): String

    /**
     * Usable outside composition, for example where only a Context is available.
     */
    abstract fun getString(context: Context) : String

    operator fun plus(other: StringKMM): StringKMM {
        return ConcatStringKMM(this, other)
    }
}

fun StringKMM.uppercase(): StringKMM {
    return UppercasedStringKMM(this)
}
