package com.dornemex.onrewind.kmm.ui

import com.dornemex.resources.entity.ui.Label
import com.galvimex.rooibos.Swift

/**
 * An error shown in place of a screen's content; the id is the scene it replaces.
 */
@Swift
data class CommonErrorUI(
    val id: String,
    val text: Label,
)
