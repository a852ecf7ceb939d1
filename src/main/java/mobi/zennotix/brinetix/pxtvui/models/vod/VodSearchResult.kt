/*
 * Describes one video-on-demand search hit; only id is required and every other property has a
 * default, so a result can be built from partial data.
 */
package mobi.zennotix.brinetix.pxtvui.models.vod

import android.net.Uri
import java.util.Date
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge

/**
 * The two language strings are var and can be set after construction; since data-class equals and
 * hashCode include them, changing them changes equality.
 */
data class VodSearchResult(
    val id: String,
    val title: String? = null,
    val advisedMinimumAge: AdvisedMinimumAge? = null,
    val releaseDate: Date? = null,
    val durationMs: Long = 0,
    val lastViewedPositionMs: Long = 0,
    val newRelease: Boolean = false,
    val isEpisodeOfSeries: Boolean = false,
    val seriesTitle: String? = null,
    val seasonNumber: Int = 0,
    val episodeNumber: Int = 0,
    val posterUri: Uri? = null,
    val vodMetadataVisibility: VodMetadataVisibility? = null,
    val isPlayableOtt: Boolean = true,
    val isHd: Boolean = false,
    val hasSupportForHearingImpaired: Boolean = false,
    val hasSupportForVisuallyImpaired: Boolean = false,
    var availableAudioLanguages: String? = null,
    var availableSubtitleLanguages: String? = null
)
