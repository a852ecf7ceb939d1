/*
 * Holds the player's view of one airing, parcelable on top of BaseAiring: channel, program, series
 * identity and permission flags. Both methods read only the four schedule and unschedule flags.
 */
package mobi.zennotix.brinetix.pxtvui.models.airing

import kotlinx.parcelize.Parcelize

import mobi.zennotix.brinetix.pxtvui.models.channel.PlayerChannelDetails
import mobi.zennotix.brinetix.pxtvui.models.program.Program

@Parcelize
open class PlayerAiring(
    var channelDetails: PlayerChannelDetails? = null,
    var program: Program? = null,
    var isCanScheduleForRecording: Boolean = false,
    var isCanScheduleForSeriesRecording: Boolean = false,
    var isCanUnscheduleForRecording: Boolean = false,
    var isCanUnscheduleForSeriesRecording: Boolean = false,
    var isCanWatch: Boolean = false,
    var isCanWatchOnTv: Boolean = false,
    var isHd: Boolean = false,
    var seriesId: String? = null,
    var seriesTitle: String? = null,
) : BaseAiring() {

    /**
     * Series navigation appears exactly when any recording action is allowed.
     */
    fun hasSeriesDetailNavigation(): Boolean = hasRecordingActions()

    /**
     * The watch and HD flags play no part here.
     */
    fun hasRecordingActions(): Boolean = isCanScheduleForRecording
            || isCanScheduleForSeriesRecording
            || isCanUnscheduleForRecording
            || isCanUnscheduleForSeriesRecording
}
