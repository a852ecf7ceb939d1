/*
 * Holds the read-only display data for one airing tile in dynamic content: its schedule window,
 * watch progress, playback and recording flags, images, program metadata and accessibility flags.
 * Every property is a val fixed when the tile is constructed.
 */
package mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles

import android.net.Uri
import java.util.Date
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.models.ProgramMetaVisibility

/**
 * Being protected, the constructor is reachable only from subclasses. Most arguments default to
 * null, false or 0, but id and watchedProgressSeconds must always be passed.
 */
open class AiringTile protected constructor(
    val id: String,
    val start: Date? = null,
    val end: Date? = null,
    val watchedProgressSeconds: Int,
    val live: Boolean = false,
    val canWatch: Boolean = false,
    val canReplay: Boolean = false,
    val scheduledForRecording: Boolean = false,
    val scheduledForSeriesRecording: Boolean = false,
    val recorded: Boolean = false,
    val recording: Boolean = false,
    val smallLogoUri: Uri? = null,
    val photoUri: Uri? = null,
    val programTitle: String? = null,
    val advisedMinimumAge: AdvisedMinimumAge? = null,
    val programMetaVisibility: ProgramMetaVisibility? = null,
    val productionDate: Date? = null,
    val isMovie: Boolean = false,
    val isEpisodeOfSeries: Boolean = false,
    val seasonNumber: Int = 0,
    val episodeNumber: Int = 0,
    val supportsInteractivePlayer: Boolean = false,
    val channelName: String? = null,
    val genre: String? = null,
    val categoryName: String? = null,
    val hasSupportForHearingImpaired: Boolean = false,
    val hasSupportForVisuallyImpaired: Boolean = false,
) : DynamicContentTile()
