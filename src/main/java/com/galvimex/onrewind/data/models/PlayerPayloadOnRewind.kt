/*
 * Holds an assets URL, a wowza configuration and a map from string keys to integers, all read from
 * JSON.
 */
package com.galvimex.onrewind.data.models

import com.google.gson.annotations.SerializedName

class PlayerPayloadOnRewind(
    @SerializedName("assetsUrl") val assetsUrl: String?,
    @SerializedName("wowza") val wowza: WowzaConfigOnRewind?,
    @SerializedName("modules") val modules: Map<String, Int>?
) {
    companion object
}
