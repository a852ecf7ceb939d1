/*
 * Gson-mapped coach record holding a surname-style name and a first name, both nullable.
 */
package com.galvimex.onrewind.data.models.stats.football

import com.google.gson.annotations.SerializedName

class CoachOnRewind(
    @SerializedName("name") val name: String?,
    @SerializedName("firstName") val firstName: String?
)
