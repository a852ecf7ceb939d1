/*
 * Maps video metadata into the player's SourceMetadata field for field, and the JvmName annotation
 * fixes the Java-facing class name as PlayerParametersKt.
 */
@file:JvmName("PlayerParametersKt")

package com.dornemex.onrewind.ui

import com.dornemex.onrewind.feature.player.model.ui.SourceMetadata

internal fun PlayerParameters.VideoMetadata.toSourceMetadata(): SourceMetadata =
    SourceMetadata(
        title = title,
        description = description,
        category = category,
        subcategory = subcategory,
        posterUrl = posterUrl,
        products = products,
        tags = tags
    )
