/*
 * Wraps a drawable resource id as a serializable, Compose-immutable value.
 */
package com.dornemex.resources.entity

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import java.io.Serializable

@Immutable
data class ImageKMM(
    @DrawableRes val imageResId: Int,
) : Serializable
