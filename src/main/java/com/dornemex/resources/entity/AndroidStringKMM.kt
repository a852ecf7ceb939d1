/*
 * Describes an Android string resource whose format arguments are themselves StringKMM values;
 * both getString overloads resolve every argument first, then format the resource with the
 * resulting strings.
 */
package com.dornemex.resources.entity

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.stringResource

@Immutable
data class AndroidStringKMM(
    @StringRes val textResId: Int,
    val args: List<StringKMM>,
) : StringKMM() {

    constructor(@StringRes textResId: Int, vararg args: StringKMM) : this(textResId, args.toList())

    override fun getString(context: Context): String {
        // Arguments resolve recursively, so nested resources format before the outer one.
        return context.getString(textResId, *args.map { it.getString(context) }.toTypedArray())
    }

    @ReadOnlyComposable
    @Composable
    override fun getString(): String = stringResource(
        id = textResId,
        formatArgs = args.map { it.getString() }.toTypedArray(),
    )
}
