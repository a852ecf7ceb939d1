/*
 * Holds the details of one video-on-demand movie and exposes them through the DownloadableContent
 * interface. A shared formatter builds the metadata text from year, genre and duration, and four
 * lock flags together decide whether a parental block popup is shown.
 */
package mobi.zennotix.brinetix.pxtvui.models.vod

import android.content.Context
import java.util.Date
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadableContent
import mobi.zennotix.brinetix.pxtvui.utils.text.formatYearDurationGenreWithSeparator

open class VodMovieDetails(
    override var id: String? = null,
    var title: String? = null,
    var year: Int = 0,
    override var isHd: Boolean = false,
    var hasTrailer: Boolean = false,
    var availableUntil: Date? = null,
    override var advisedMinimumAge: AdvisedMinimumAge? = null,
    var durationMs: Long = 0,
    var genre: String? = null,
    var description: String? = null,
    override var thumbnailUrl: String? = null,
    var isPlayableOtt: Boolean = false,
    override var expirationDate: Date? = availableUntil,
    override var hasStartedWatching: Boolean = false,
    override var hasSupportForVisuallyImpaired: Boolean = false,
    override var hasSupportForHearingImpaired: Boolean = false,
    override var availableAudioLanguages: String? = null,
    override var availableSubtitleLanguages: String? = null
) : DownloadableContent {

    /**
     * If any one of these four flags is true, shouldShowParentalBlockPopup returns true.
     */
    var isTitleLocked = false
    var isImageLocked = false
    var isStreamLocked = false
    var isDescriptionLocked = false

    /**
     * Reads title on first access and keeps that value, so a title set after the first read is not
     * reflected here.
     */
    open override val contentTitle: String? by lazy { title }
    open override val contentSubtitle: String? = null

    override fun formatMetaData(context: Context): String {
        return formatYearDurationGenreWithSeparator(context, year, genre, durationMs)
    }

    override fun formatDownloadText(context: Context): String {
        return ""
    }

    fun shouldShowParentalBlockPopup(): Boolean = this.isTitleLocked
            || this.isImageLocked
            || this.isStreamLocked
            || this.isDescriptionLocked
}
