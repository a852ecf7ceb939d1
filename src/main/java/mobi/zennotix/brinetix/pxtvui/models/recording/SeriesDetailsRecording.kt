/*
 * Adds episode display details for a recorded series on top of BaseRecording. Its helpers pick a
 * display title, flag recordings nearing expiry and supply channel name and program title to the
 * tracking overrides.
 */
package mobi.zennotix.brinetix.pxtvui.models.recording

import java.util.Calendar
import java.util.Date
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.models.ProgramMetaVisibility
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils

@Parcelize
class SeriesDetailsRecording : BaseRecording() {

    /**
     * All properties here are IgnoredOnParcel, so a copy rebuilt from a parcel has them back at
     * their initial values.
     */
    @IgnoredOnParcel
    var availableUntil: Date? = null
    @IgnoredOnParcel
    var channelName: String? = null
    @IgnoredOnParcel
    var episodeNumber = 0
    @IgnoredOnParcel
    var episodeTitle: String? = null
    @IgnoredOnParcel
    var isCanWatch = false
    @IgnoredOnParcel
    var isHd = false
    @IgnoredOnParcel
    var isNeverPlayable = false
    @IgnoredOnParcel
    var isPartOfSeriesOrGrouping = false
    @IgnoredOnParcel
    var isRecorded = false
    @IgnoredOnParcel
    var isRecordingNow = false
    @IgnoredOnParcel
    var isRecordingPlanned = false
    @IgnoredOnParcel
    var isScheduledForSeriesRecording = false
    @IgnoredOnParcel
    var programAdvisedMinimumAge: AdvisedMinimumAge? = null
    @IgnoredOnParcel
    var programMetaVisibility: ProgramMetaVisibility? = null
    @IgnoredOnParcel
    var programTitle: String? = null
    @IgnoredOnParcel
    var runtimeMilliseconds: Long = 0
    @IgnoredOnParcel
    var seasonNumber = 0
    @IgnoredOnParcel
    var start: Date? = null

    @IgnoredOnParcel
    private val expirationWarningThreshold = 7

    fun getUsableTitle(): String? {
        return if (StringUtils.isNullOrEmpty(episodeTitle)) programTitle else episodeTitle
    }

    /**
     * Compares now plus seven days with availableUntil. Expiry in three days gives true, in ten
     * days false, an already past date true, and null false.
     */
    fun expiresSoon(): Boolean {
        if (availableUntil == null) return false
        val soon = Calendar.getInstance()
        soon.add(Calendar.DATE, expirationWarningThreshold)
        return soon.getTime().after(availableUntil)
    }

    /**
     * Returns null on an instance rebuilt from a parcel, because channelName is not parceled.
     */
    override fun getTrackingChannelName(): String? {
        return channelName
    }

    override fun getTrackingProgramTitle(): String? {
        return programTitle
    }
}
