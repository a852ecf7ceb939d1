/*
 * Groups descriptive fields of a source; each may be null, including the product and tag lists.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift

@Swift
data class SourceMetadata(
    val title: String?,
    val description: String?,
    val category: String?,
    val subcategory: String?,
    val posterUrl: String?,
    val products: List<String>?,
    val tags: List<String>?,
)
