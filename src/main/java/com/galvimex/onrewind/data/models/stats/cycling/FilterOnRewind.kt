/*
 * A filter key with its selectable values; the JSON array "values" fills items, which stays null
 * if absent.
 */
package com.galvimex.onrewind.data.models.stats.cycling

import com.google.gson.annotations.SerializedName

class FilterOnRewind(
        @SerializedName("key") val key: String?,
        @SerializedName("values") val items: List<FilterItemOnRewind>?
) {
    companion object
}
