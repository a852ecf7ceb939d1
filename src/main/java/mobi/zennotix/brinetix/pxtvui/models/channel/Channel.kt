package mobi.zennotix.brinetix.pxtvui.models.channel

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import mobi.zennotix.brinetix.pxtvui.models.airing.Airing

/**
 * Equality and hashing use only id, currentAiring, smallLogoUrl and tvDisplayNumber. Channels that
 * differ only in name, selected or airings count as equal.
 */
@Parcelize
open class Channel(
    var id: String? = null,
    var name: String? = null,
    var smallLogoUrl: String? = null,
    var radio: Boolean = false,
    var userTVSubscribedChannel: Boolean = false,
    var currentAiring: Airing? = null,
    var replayAvailable: Boolean = false,
    var hdAvailable: Boolean = false,
    var airings: List<Airing>? = null,
    var broadcastEnabled: Boolean = false,
    var selected: Boolean = false,
    var tvDisplayNumber: Int = 0,
    var isBroadcastOnTvEnabled: Boolean = true,
) : Parcelable {

    /**
     * Channel is equal to another Channel if it has the same id, current airing, logo and display number.
     *
     * @param obj Should be a Channel object
     * @return equal or not
     */
    override fun equals(obj: Any?): Boolean {
        if (obj === this) {
            return true
        }
        if (obj !is Channel) {
            return false
        }
        // Kotlin's String?.equals treats two null ids as equal, so channels without an id can
        // still match.
        return obj.id.equals(id)
                && obj.currentAiring == currentAiring
                && obj.smallLogoUrl.equals(smallLogoUrl)
                && obj.tvDisplayNumber == tvDisplayNumber
    }

    /**
     * Hashes the same four fields that equals compares. Changing them while the channel is in a
     * hash set or map key will strand it.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (smallLogoUrl?.hashCode() ?: 0)
        result = 31 * result + (currentAiring?.hashCode() ?: 0)
        result = 31 * result + tvDisplayNumber
        return result
    }

}
