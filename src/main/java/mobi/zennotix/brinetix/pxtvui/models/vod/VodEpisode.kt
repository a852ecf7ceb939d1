/*
 * Holds one episode of an on-demand series as a mutable, parcelable record that download screens
 * can list. Its download title and subtitle come lazily from the series title and the season and
 * episode numbers. Metadata text is built on demand with a Context. The three lock flags together
 * decide whether a parental block popup is needed.
 */
package mobi.zennotix.brinetix.pxtvui.models.vod

import android.content.Context
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadableContent
import mobi.zennotix.brinetix.pxtvui.utils.text.formatEpisodeSeasonTitleWithSpace
import mobi.zennotix.brinetix.pxtvui.utils.text.formatYearDurationGenreWithSeparator

/**
 * All constructor properties go into the parcel; zero numbers and null strings are only defaults
 * and are not checked.
 */
@Parcelize
data class VodEpisode(
    override var id: String? = null,
    var title: String? = null,
    var seriesTitle: String? = null,
    var episodeNumber: Int = 0,
    var seasonNumber: Int = 0,
    var durationMs: Long = 0,
    var lastViewedPositionMs: Long = 0,
    var year: Int = 0,
    var genre: String? = null,
    override var thumbnailUrl: String? = null,
    override var isHd: Boolean = false,
    override var advisedMinimumAge: AdvisedMinimumAge? = null,
    var isPlayableOtt: Boolean = false,
    var isTitleLocked: Boolean = false,
    var isImageLocked: Boolean = false,
    var isStreamLocked: Boolean = false,
    override var expirationDate: Date? = null,
    override var hasStartedWatching: Boolean = false,
    override var hasSupportForVisuallyImpaired: Boolean = false,
    override var hasSupportForHearingImpaired: Boolean = false,
    override var availableAudioLanguages: String? = null,
    override var availableSubtitleLanguages: String? = null
) : DownloadableContent, Parcelable {
    /**
     * The lazy value is cached on first read, so a later change to seriesTitle does not show here;
     * it is left out of the parcel and recomputed after unparceling.
     */
    @IgnoredOnParcel
    override val contentTitle by lazy { seriesTitle }

    /**
     * Computed once from seasonNumber, episodeNumber and title on first access; editing
     * episodeNumber afterwards leaves this text unchanged.
     */
    @IgnoredOnParcel
    override val contentSubtitle by lazy { formatEpisodeSeasonTitleWithSpace(seasonNumber, episodeNumber, title) }

    override fun formatMetaData(context: Context): String = formatYearDurationGenreWithSeparator(context, year, genre, durationMs)

    /**
     * Returns an empty string whatever the context.
     */
    override fun formatDownloadText(context: Context): String = ""

    /**
     * True if any one lock is set; for example, isImageLocked alone is enough to block.
     */
    fun shouldShowParentalBlockPopup(): Boolean = isTitleLocked || isImageLocked || isStreamLocked
}
