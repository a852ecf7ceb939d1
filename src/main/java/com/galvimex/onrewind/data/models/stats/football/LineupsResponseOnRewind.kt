/*
 * Top-level Gson wrapper whose teams array becomes a list of LineupsOnRewind.
 */
package com.galvimex.onrewind.data.models.stats.football

import com.google.gson.annotations.SerializedName

class LineupsResponseOnRewind(
    @SerializedName("teams") val teamLineups: List<LineupsOnRewind>?
)
