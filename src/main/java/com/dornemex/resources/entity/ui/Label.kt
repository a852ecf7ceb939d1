/*
 * Holds display text as a StringKMM together with its style, and implements java.io.Serializable.
 */
package com.dornemex.resources.entity.ui

import androidx.compose.runtime.Immutable
import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.toStringKMM
import com.dornemex.resources.entity.StringKMM
import com.dornemex.resources.entity.TextStyleKMM
import java.io.Serializable

@Swift
@Immutable
data class Label(
    val text: StringKMM,
    val style: TextStyleKMM
) : Serializable {

    /**
     * Converts a plain String with toStringKMM before delegating to the primary constructor.
     */
    constructor(text: String, style: TextStyleKMM) : this(
        text.toStringKMM(), style)
}
