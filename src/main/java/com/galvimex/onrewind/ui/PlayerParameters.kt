/*
 * Packs what the player needs into a Parcelable: an event id or configuration URL, a wrapper class
 * name, an account key and wrapper arguments. Instances are made through Builder, which demands an
 * event id or a configuration URL, or rebuilt by CREATOR from a parcel. Because of that round
 * trip, writeToParcel and the parcel constructor must keep the same field order.
 */
package com.galvimex.onrewind.ui

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.galvimex.onrewind.ui.player.OnRewindPlayerWrapper

class PlayerParameters private constructor(
    val eventId: String?,
    val eventConfigurationUrl: String?,
    val wrapperClassName: String?,
    val accountKey: String?,
    val wrapperArgs: Bundle?
) : Parcelable {

    /**
     * Reads the five fields in the order writeToParcel writes them, and reads the bundle with this
     * class's class loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readBundle(PlayerParameters::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventId)
        parcel.writeString(eventConfigurationUrl)
        parcel.writeString(wrapperClassName)
        parcel.writeString(accountKey)
        parcel.writeBundle(wrapperArgs)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Builder {

        private var accountKey: String? = null
        /**
         * Only OnRewindPlayerWrapper subtypes fit here, and build keeps just the class name.
         */
        private var wrapperClass: Class<out OnRewindPlayerWrapper>? = null
        private var eventConfigurationUrl: String? = null
        private var eventId: String? = null
        private var wrapperArgs: Bundle? = null

        fun setAccountKey(accountKey: String?) = apply { this.accountKey = accountKey }

        fun setWrapperClass(wrapperClass: Class<out OnRewindPlayerWrapper>?) = apply { this.wrapperClass = wrapperClass }

        fun setEventConfigurationUrl(eventConfigurationUrl: String?) = apply { this.eventConfigurationUrl = eventConfigurationUrl }

        fun setEventId(eventId: String?) = apply { this.eventId = eventId }

        fun setWrapperArguments(wrapperArgs: Bundle?) = apply { this.wrapperArgs = wrapperArgs }

        /**
         * Only a URL or only an id is enough, but when both are null build throws
         * IllegalStateException.
         */
        fun build() = if (eventId != null || eventConfigurationUrl != null) {
            PlayerParameters(eventId, eventConfigurationUrl, wrapperClass?.name, accountKey, wrapperArgs)
        } else {
            throw IllegalStateException("EventId or EventConfiguration url should be provided.")
        }
    }

    companion object CREATOR : Parcelable.Creator<PlayerParameters> {
        override fun createFromParcel(parcel: Parcel): PlayerParameters {
            return PlayerParameters(parcel)
        }

        override fun newArray(size: Int): Array<PlayerParameters?> {
            return arrayOfNulls(size)
        }
    }
}
