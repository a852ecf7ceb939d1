/*
 * Gson reads one selectable filter value here, holding an id, a display name and a flag image URL.
 */
package com.galvimex.onrewind.data.models.stats.cycling

import com.google.gson.annotations.SerializedName

class FilterItemOnRewind(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val title: String?,
        @SerializedName("countryFlagUrl") val countryFlagUrl: String?
)
