/*
 * Holds one toggle choice: its tag data, label and initial selection.
 */
package com.galvimex.onrewind.ui.widget

data class Option(
    val data: Any?,
    val label: String,
    val isSelected: Boolean
)
