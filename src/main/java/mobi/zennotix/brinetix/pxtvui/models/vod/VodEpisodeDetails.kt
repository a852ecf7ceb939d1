/*
 * Holds one video-on-demand episode's metadata and exposes it through the DownloadableContent
 * interface. The text helpers turn season, episode, year, genre and duration into display strings.
 * Four mutable lock flags, set after construction, decide whether a parental block popup is
 * needed.
 */
package mobi.zennotix.brinetix.pxtvui.models.vod

import android.content.Context

import java.util.Date

import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadableContent
import mobi.zennotix.brinetix.pxtvui.utils.text.formatDownloadSeasonAndEpisodeNumberButtonText
import mobi.zennotix.brinetix.pxtvui.utils.text.formatEpisodeSeasonTitleWithSpace
import mobi.zennotix.brinetix.pxtvui.utils.text.formatYearDurationGenreWithSeparator

class VodEpisodeDetails(
        override var id: String? = null,
        var title: String? = null,
        var seriesTitle: String? = null,
        var seasonNumber: Int = 0,
        var episodeNumber: Int = 0,
        var year: Int = 0,
        override var isHd: Boolean = false,
        private var hasTrailer: Boolean = false,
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
        override var availableSubtitleLanguages: String? = null) : DownloadableContent {

    /**
     * The lock flags are not constructor parameters and start false, so callers set them after
     * creating the object.
     */
    var isStreamLocked: Boolean = false
    var isImageLocked: Boolean = false
    var isTitleLocked: Boolean = false
    var isDescriptionLocked: Boolean = false

    /**
     * Lazy, so the value is read on first access and cached; a later change to seriesTitle is not
     * reflected.
     */
    override val contentTitle: String? by lazy { seriesTitle }
    /**
     * Also cached on first access, so later changes to season, episode or title leave this
     * subtitle unchanged.
     */
    override val contentSubtitle: String? by lazy {
        formatEpisodeSeasonTitleWithSpace(
                seasonNumber, episodeNumber, title
        )
    }

    override fun formatDownloadText(context: Context): String {
        return formatDownloadSeasonAndEpisodeNumberButtonText(
                context, seasonNumber, episodeNumber
        )
    }

    override fun formatMetaData(context: Context): String {
        return formatYearDurationGenreWithSeparator(
                context, year, genre, durationMs
        )
    }

    ////////////////////////////////
    // Parental locking
    ////////////////////////////////

    fun shouldShowParentalBlockPopup(): Boolean {
        // True as soon as any one lock is set; for example, only isImageLocked being true still
        // gives true.
        return isTitleLocked || isImageLocked || isStreamLocked || isDescriptionLocked
    }
}
