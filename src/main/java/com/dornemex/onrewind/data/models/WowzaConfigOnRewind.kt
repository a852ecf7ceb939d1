/*
 * Serializable connection settings for a media server; every field is nullable and defaults to
 * null, so absent keys still decode.
 */
package com.dornemex.onrewind.data.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
class WowzaConfigOnRewind(

    private val host : String?=null,
    private val port : String?=null,
    val protocol : String?=null,
    val appNameBroadcast : String?=null,

    private val appName : String?=null,
    private val appNameVod : String?=null,
    val mediaEndpoint: String?=null
)
