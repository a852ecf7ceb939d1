/*
 * Describes a sport by id and name, with its timeline type and periods kept as raw strings from
 * JSON.
 */
package com.galvimex.onrewind.data.models

import com.google.gson.annotations.SerializedName

class SportOnRewind(
    @SerializedName("id") val id: String?,
    @SerializedName("timelineType") val timelineType: String?,
    @SerializedName("periods") val periods: String?,
    @SerializedName("name") val name: String?
) {
    companion object
}
