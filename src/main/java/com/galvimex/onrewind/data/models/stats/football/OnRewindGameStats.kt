/*
 * Generic titled series; Gson reads the data array into stats as elements of type T.
 */
package com.galvimex.onrewind.data.models.stats.football

import com.google.gson.annotations.SerializedName

class OnRewindGameStats<T>(
    @SerializedName("title") val title: String?,
    @SerializedName("data") val stats: List<T>?
)
