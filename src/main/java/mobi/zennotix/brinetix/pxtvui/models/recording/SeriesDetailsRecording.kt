package mobi.zennotix.brinetix.pxtvui.models.recording

import java.util.Calendar
import java.util.Date
import kotlinx.parcelize.Parcelize
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.models.ProgramMetaVisibility
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils

@Parcelize
class SeriesDetailsRecording : BaseRecording() {

    var availableUntil: Date? = null
    var channelName: String? = null
    var episodeNumber = 0
    var episodeTitle: String? = null
    var isCanWatch = false
    var isHd = false
    var isNeverPlayable = false
    var isPartOfSeriesOrGrouping = false
    var isRecorded = false
    var isRecordingNow = false
    var isRecordingPlanned = false
    var isScheduledForSeriesRecording = false
    var programAdvisedMinimumAge: AdvisedMinimumAge? = null
    var programMetaVisibility: ProgramMetaVisibility? = null
    var programTitle: String? = null
    var runtimeMilliseconds: Long = 0
    var seasonNumber = 0
    var start: Date? = null

    private val expirationWarningThreshold = 7

    /**
     * Falls back to programTitle when episodeTitle is null or empty, and is null if both are
     * missing.
     */
    fun getUsableTitle(): String? {
        return if (StringUtils.isNullOrEmpty(episodeTitle)) programTitle else episodeTitle
    }

    /**
     * True when availableUntil falls before now plus seven days, counted in the default time zone,
     * and that includes dates already past. False when the date is unknown. With now on the 1st,
     * the 5th gives true and the 10th gives false.
     */
    fun expiresSoon(): Boolean {
        if (availableUntil == null) return false
        val soon = Calendar.getInstance()
        soon.add(Calendar.DATE, expirationWarningThreshold)
        return soon.getTime().after(availableUntil)
    }

    override fun getTrackingChannelName(): String? {
        return channelName
    }

    override fun getTrackingProgramTitle(): String? {
        return programTitle
    }
}
