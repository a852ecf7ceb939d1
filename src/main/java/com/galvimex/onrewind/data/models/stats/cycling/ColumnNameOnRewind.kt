/*
 * Gson maps a table column's key and its display title here, both nullable.
 */
package com.galvimex.onrewind.data.models.stats.cycling

import com.google.gson.annotations.SerializedName

class ColumnNameOnRewind(
        @SerializedName("key") val key: String?,
        @SerializedName("title") val title: String?
)
