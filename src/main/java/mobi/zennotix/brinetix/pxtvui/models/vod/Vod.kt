/*
 * Holds the descriptive and playback data of one on-demand title and serves it through the
 * DownloadableContent interface. For episodes, the displayed title becomes the series title, and
 * the subtitle combines season, episode and title. The metadata line is built from the release
 * year, genre and duration. Equality and hashing use the same fourteen fields, so equal objects
 * hash alike.
 */
package mobi.zennotix.brinetix.pxtvui.models.vod

import android.content.Context
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadableContent
import mobi.zennotix.brinetix.pxtvui.models.program.Program
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateUtils
import mobi.zennotix.brinetix.pxtvui.utils.text.formatEpisodeSeasonTitleWithSpace
import mobi.zennotix.brinetix.pxtvui.utils.text.formatYearDurationGenreWithSeparator

@Parcelize
open class Vod(
        override var id: String? = null,
        var hasTrailer: Boolean? = null,
        var title: String? = null,
        var plot: String? = null,
        var synopsis: String? = null,
        override var advisedMinimumAge: AdvisedMinimumAge? = null,
        var releaseDate: Date? = null,
        var durationMs: Long = 0,
        var lastViewedPositionMs: Long = 0,
        var genre: String? = null,
        var numberOfRentals: Int = 0,
        var newRelease: Boolean? = null,
        var seriesId: String? = null,
        var seriesTitle: String? = null,
        var seasonNumber: Int = 0,
        var episodeNumber: Int = 0,
        var actors: List<String>? = null,
        var directors: List<String>? = null,
        var posterUrl: String? = null,
        override var thumbnailUrl: String? = null,
        var vodMetadataVisibility: VodMetadataVisibility? = null,
        var isPlayableOtt: Boolean = true,
        override var isHd: Boolean = false,
        override var expirationDate: Date? = null,
        override var hasStartedWatching: Boolean = false,
        override var hasSupportForHearingImpaired: Boolean = false,
        override var hasSupportForVisuallyImpaired: Boolean = false,
        override var availableAudioLanguages: String? = null,
        override var availableSubtitleLanguages: String? = null) : DownloadableContent, Parcelable {

    /**
     * Computed on first access and then cached, so later changes to seriesId, seriesTitle or title
     * are not reflected; when there is a seriesId but no seriesTitle, it falls back to title.
     */
    @IgnoredOnParcel
    override val contentTitle: String? by lazy {
        if (seriesId != null && seriesTitle != null) seriesTitle else title
    }

    /**
     * Null when there is no seriesId; otherwise formatEpisodeSeasonTitleWithSpace decides the
     * layout of season, episode and title, and the result is cached like contentTitle.
     */
    @IgnoredOnParcel
    override val contentSubtitle: String? by lazy {
        if (seriesId != null) formatEpisodeSeasonTitleWithSpace(seasonNumber, episodeNumber, title) else null
    }

	/**
	 * Format the metadata of this Vod: the year of the release, the duration and the genre
	 *
	 * @return formatted metadata
	 */
	override fun formatMetaData(context: Context): String = formatYearDurationGenreWithSeparator(context, DateUtils.getYear(releaseDate), genre, durationMs)

    override fun formatDownloadText(context: Context): String {
        return ""
    }

	/**
	 * Override equals
	 */
	override fun equals(other: Any?): Boolean {
		if (other === this) {
			return true
		}
		if (!(other is Vod)) {
			return false
		}
		val vod = other as Vod

		// Fields outside this list, such as plot, synopsis, actors, rental count or accessibility
		// flags, do not affect equality.
		return vod.id == id &&
                vod.title == title &&
                vod.advisedMinimumAge == advisedMinimumAge &&
                vod.vodMetadataVisibility == vodMetadataVisibility &&
                vod.durationMs == durationMs &&
                vod.lastViewedPositionMs == lastViewedPositionMs &&
                vod.posterUrl == posterUrl &&
                vod.thumbnailUrl == thumbnailUrl &&
                vod.seriesId == seriesId &&
                vod.genre == genre &&
                vod.seasonNumber == seasonNumber &&
                vod.episodeNumber == episodeNumber &&
                vod.releaseDate == releaseDate &&
                vod.isPlayableOtt == isPlayableOtt
	}

	override fun hashCode(): Int {
		// Starts at zero and folds in each field as result times 31 plus its hash, with null
		// counting as 0; for example, a null id gives 0, then a title hashing to 5 gives 0*31+5 =
		// 5.
		var result = 0
		result = 31 * result + if (id != null) id.hashCode() else 0
		result = 31 * result + if (title != null) title.hashCode() else 0
		result = 31 * result + if (advisedMinimumAge != null) advisedMinimumAge.hashCode() else 0
		result = 31 * result + if (releaseDate != null) releaseDate.hashCode() else 0
		// Long.hashCode mixes both 32-bit halves, so durations beyond Int range still spread out.
		result = 31 * result + durationMs.hashCode()
		result = 31 * result + lastViewedPositionMs.hashCode()
		result = 31 * result + if (genre != null) genre.hashCode() else 0
		result = 31 * result + if (seriesId != null) seriesId.hashCode() else 0
		// Int fields are added directly as their own hash.
		result = 31 * result + seasonNumber
		result = 31 * result + episodeNumber
		result = 31 * result + if (posterUrl != null) posterUrl.hashCode() else 0
		result = 31 * result + if (thumbnailUrl != null) thumbnailUrl.hashCode() else 0
		result = 31 * result + if (vodMetadataVisibility != null) vodMetadataVisibility.hashCode() else 0
		// Boolean.hashCode gives 1231 for true and 1237 for false.
		result = 31 * result + isPlayableOtt.hashCode()
		return result
	}
}
