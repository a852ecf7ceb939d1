/*
 * Gson reads connection settings into this class: a host, port and protocol, separate app names
 * for broadcast, plain and VOD use, and a media endpoint.
 */
package com.galvimex.onrewind.data.models

import com.google.gson.annotations.SerializedName

class WowzaConfigOnRewind(
        @SerializedName("host") val host: String?,
        @SerializedName("port") val port: String?,
        @SerializedName("protocol") val protocol: String?,
        @SerializedName("appNameBroadcast") val appNameBroadcast: String?,
        @SerializedName("appName") val appName: String?,
        @SerializedName("appNameVod") val appNameVod: String?,
        @SerializedName("mediaEndpoint") val mediaEndpoint: String?
)
