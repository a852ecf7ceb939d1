/*
 * Holds literal text that both getString overloads return unchanged, needing neither a Context nor
 * composition state; StringKMM.fromText creates it.
 */
package com.dornemex.resources.entity

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable

@Immutable
internal data class SimpleTextStringKMM(
    val text: String,
) : StringKMM() {

    @ReadOnlyComposable
    @Composable
    override fun getString(): String {
        return text
    }

    override fun getString(context: Context): String {
        return text
    }
}
