/*
 * Wraps the single nullable url value that a player configuration points to.
 */
package com.galvimex.onrewind.data.models

import com.google.gson.annotations.SerializedName

class StatsInfoOnRewind(
    @SerializedName("url") val url: String?
)
