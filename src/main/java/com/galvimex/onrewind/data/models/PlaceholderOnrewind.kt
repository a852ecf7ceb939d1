/*
 * Carries nullable text and a poster value, both read from JSON.
 */
package com.galvimex.onrewind.data.models

import com.google.gson.annotations.SerializedName

class PlaceholderOnrewind(
    @SerializedName("text") val text: String?,
    @SerializedName("poster") val poster: String?
)
