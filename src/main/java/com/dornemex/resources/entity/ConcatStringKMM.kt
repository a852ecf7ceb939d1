/*
 * Joins two StringKMM values by resolving each side and appending right after left; nesting these
 * builds longer chains.
 */
package com.dornemex.resources.entity

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable

@Immutable
internal data class ConcatStringKMM(
    val left: StringKMM,
    val right: StringKMM,
) : StringKMM() {

    override fun getString(context: Context): String {
        // Left resolves first, so left "Hi, " with right "Bo" yields "Hi, Bo".
        return left.getString(context) + right.getString(context)
    }

    @ReadOnlyComposable
    @Composable
    override fun getString(): String {
        return left.getString() + right.getString()
    }
}
