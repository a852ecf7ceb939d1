/*
 * Carries nine show/hide flags for VOD metadata, all visible by default, and can travel between
 * Android components as a Parcelable. A popup check reads four of the flags, while equals and
 * hashCode use all nine.
 */
package mobi.zennotix.brinetix.pxtvui.models.vod

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

@Parcelize
class VodMetadataVisibility(
        var shouldShowActors: Boolean = true,
        var shouldShowDirectors: Boolean = true,
        var shouldShowDuration: Boolean = true,
        var shouldShowGenre: Boolean = true,
        var shouldShowImages: Boolean = true,
        var shouldShowPlot: Boolean = true,
        var shouldShowStream: Boolean = true,
        var shouldShowDescription: Boolean = true,
        var shouldShowTitle: Boolean = true) : Parcelable {

    fun shouldShowParentalBlockPopup(): Boolean {
        // Only the title, images, stream and description flags count here; hiding actors,
        // directors, duration, genre or plot alone returns false, as do the defaults.
        return !shouldShowTitle || !shouldShowImages || !shouldShowStream || !shouldShowDescription
    }

    override fun hashCode(): Int {
        // Uses a 31-multiplier hash over all nine flags in declaration order; the flags are
        // mutable, so changing one after the object is stored in a hash-based collection changes
        // its hash.
        var result = shouldShowActors.hashCode()
        result = 31 * result + shouldShowDirectors.hashCode()
        result = 31 * result + shouldShowDuration.hashCode()
        result = 31 * result + shouldShowGenre.hashCode()
        result = 31 * result + shouldShowImages.hashCode()
        result = 31 * result + shouldShowPlot.hashCode()
        result = 31 * result + shouldShowStream.hashCode()
        result = 31 * result + shouldShowDescription.hashCode()
        result = 31 * result + shouldShowTitle.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VodMetadataVisibility) return false
        // Compares the same nine flags as hashCode, only in another order, so equal objects give
        // equal hashes.
        return other.shouldShowActors == shouldShowActors &&
                other.shouldShowGenre == shouldShowGenre &&
                other.shouldShowDirectors == shouldShowDirectors &&
                other.shouldShowDuration == shouldShowDuration &&
                other.shouldShowImages == shouldShowImages &&
                other.shouldShowTitle == shouldShowTitle &&
                other.shouldShowPlot == shouldShowPlot &&
                other.shouldShowDescription == shouldShowDescription &&
                other.shouldShowStream == shouldShowStream
    }
}
