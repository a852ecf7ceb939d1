/*
 * Parcelable display flags for program metadata, all true by default and mutable so callers can
 * hide items.
 */
package mobi.zennotix.brinetix.pxtvui.models

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ProgramMetaVisibility(
    var shouldShowActors: Boolean = true,
    var shouldShowLanguage: Boolean = true,
    var shouldShowDirectors: Boolean = true,
    var shouldShowRuntimeMinutes: Boolean = true,
    var shouldShowImages: Boolean = true,
    var shouldShowTitle: Boolean = true,
    var shouldShowProductionDate: Boolean = true,
    var shouldShowSynopsis: Boolean = true,
    var shouldShowEpisodeTitle: Boolean = true,
    var shouldShowSeasonNumber: Boolean = true,
    var shouldShowEpisodeNumber: Boolean = true,
    var shouldShowStream: Boolean = true
) : Parcelable {
    /**
     * True once any of the title, images, stream or synopsis flags is false; the other eight flags
     * are ignored.
     */
    fun shouldShowParentalBlockPopup(): Boolean {
        return !shouldShowTitle ||
                !shouldShowImages ||
                !shouldShowStream ||
                !shouldShowSynopsis
    }
}
