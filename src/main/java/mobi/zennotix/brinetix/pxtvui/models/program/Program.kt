/*
 * Program is a parcelable, mutable record of TV program metadata whose equality and hash use only
 * six fields: id, photo URL, advised minimum age, meta visibility, title and the blacklist flag.
 * Episode, series, cast, runtime, date and accessibility fields are ignored, so programs differing
 * only there compare equal.
 */
package mobi.zennotix.brinetix.pxtvui.models.program

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.models.ProgramMetaVisibility
import java.util.Date

@Parcelize
open class Program(
        var id: String? = null,
        var photoUrl: String? = null,
        var advisedMinimumAge: AdvisedMinimumAge? = null,
        var programMetaVisibility: ProgramMetaVisibility? = null,
        var title: String? = null,
        var categoryLabel: String? = null,
        var episodeNumber: Int = 0,
        var episodeTitle: String? = null,
        var language: String? = null,
        var isEpisodeOfSeries: Boolean = false,
        var productionDate: Date? = null,
        var runtimeMinutes: Int = 0,
        var seasonNumber: Int = 0,
        var seriesId: String? = null,
        var synopsis: String? = null,
        var actors: List<String>? = null,
        var directors: List<String>? = null,
        var isBlackListed: Boolean = false,
        var isMovie: Boolean = false,
        var hasSupportForVisuallyImpaired: Boolean = false,
        var hasSupportForHearingImpaired: Boolean = false
) : Parcelable {

    override fun equals(otherObject: Any?): Boolean {
        if (otherObject === this) {
            return true
        }

        // Since the class is open, any subclass instance passes this check.
        if (otherObject !is Program) {
            return false
        }

        // advisedMinimumAge is compared by reference (===); the other fields use equals.
        return id == otherObject.id
                && photoUrl == otherObject.photoUrl
                && advisedMinimumAge === otherObject.advisedMinimumAge
                && programMetaVisibility == otherObject.programMetaVisibility
                && title == otherObject.title
                && isBlackListed == otherObject.isBlackListed
    }

    /**
     * Uses the same six fields as equals, keeping equal programs hashing alike; with all of them
     * null and isBlackListed false the result is 1237. Mutating these vars while stored in a
     * hashed collection breaks lookup.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (photoUrl?.hashCode() ?: 0)
        result = 31 * result + (advisedMinimumAge?.hashCode() ?: 0)
        result = 31 * result + (programMetaVisibility?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + isBlackListed.hashCode()
        return result
    }
}
