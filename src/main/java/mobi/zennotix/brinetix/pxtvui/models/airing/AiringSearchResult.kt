/*
 * Immutable value for one airing returned by a search, holding its schedule, watch and replay
 * rights, recording state, images, age advice and accessibility flags. Only the id is required,
 * and data-class equality and copy cover every field.
 */
package mobi.zennotix.brinetix.pxtvui.models.airing

import android.net.Uri
import java.util.Date
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.models.ProgramMetaVisibility

/**
 * Season and episode numbers default to 0 and isEpisodeOfSeries to false when a result is built
 * without them.
 */
data class AiringSearchResult(
    val id: String,
    val start: Date? = null,
    val end: Date? = null,
    val live: Boolean = false,
    val canWatch: Boolean = false,
    val canReplay: Boolean = false,
    val scheduledForRecording: Boolean = false,
    val scheduledForSeriesRecording: Boolean = false,
    val recorded: Boolean = false,
    val smallLogoUri: Uri? = null,
    val photoUri: Uri? = null,
    val programTitle: String? = null,
    val advisedMinimumAge: AdvisedMinimumAge? = null,
    val programMetaVisibility: ProgramMetaVisibility? = null,
    val isEpisodeOfSeries: Boolean = false,
    val seasonNumber: Int = 0,
    val episodeNumber: Int = 0,
    val channelName: String? = null,
    val hasSupportForHearingImpaired: Boolean = false,
    val hasSupportForVisuallyImpaired: Boolean = false
)
