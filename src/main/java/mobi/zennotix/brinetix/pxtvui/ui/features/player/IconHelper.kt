/*
 * Builds the ordered list of status icons for a player item from its model: an age rating, replay,
 * at most one recording state, then closed-caption and audio-description flags. assembleIconsList
 * dispatches on the object's runtime type. The private helpers all append into the one list it
 * creates, so the order of their calls sets the order of the icons. Airings and recordings take
 * the age rating and accessibility flags from the airing's program. Downloadable content uses its
 * own fields and adds a download state icon.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge
import mobi.zennotix.brinetix.pxtvui.enums.IconType
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadState
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadableContent
import mobi.zennotix.brinetix.pxtvui.models.program.Program
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording

class IconHelper {
    fun assembleIconsList(
        modelObject: Any?,
        downloadState: DownloadState? = null
    ): ArrayList<IconType> {
        val listOfIcons: ArrayList<IconType> = ArrayList()

        // Null, and any type not matched below, both yield an empty list. downloadState is read
        // only for DownloadableContent.
        if (modelObject == null) return listOfIcons

        when (modelObject) {
            is Airing -> {
                addIconsListForAiringToList(listOfIcons, modelObject)
            }
            is Channel -> {
                // A channel contributes the icons of its current airing, built exactly as for a
                // bare Airing.
                modelObject.currentAiring.notNull { validAiring ->
                    addIconsListForAiringToList(listOfIcons, validAiring)
                }
            }
            is Recording -> {
                addIconsListForRecordingToList(listOfIcons, modelObject)
            }
            is DownloadableContent -> {
                // The order here differs from airings: age rating, download state, then
                // accessibility flags. No replay or recording icons are added.
                addAgeRating(listOfIcons, modelObject.advisedMinimumAge)
                addDownloadStateIcon(listOfIcons, downloadState)
                if (modelObject.hasSupportForHearingImpaired) listOfIcons.add(IconType.CLOSED_CAPTIONING)
                if (modelObject.hasSupportForVisuallyImpaired) listOfIcons.add(IconType.AUDIO_DESCRIPTION)
            }
        }
        return listOfIcons
    }

    private fun addIconsListForAiringToList(
        listOfIcons: ArrayList<IconType>,
        airing: Airing
    ) {
        val program = airing.program

        // A missing program skips only the age rating and accessibility flags; replay and
        // recording icons are still added.
        addAgeRating(listOfIcons, program?.advisedMinimumAge)

        // Check if airing can be replayed
        if (airing.canReplay) listOfIcons.add(IconType.REPLAY)

        // Recording status: recorded, recording or planned
        if (airing.recorded) {
            // Recorded takes priority over any scheduling; the series flag only chooses which
            // recorded icon is shown.
            if (airing.scheduledForSeriesRecording) {
                listOfIcons.add(IconType.RECORDING_SERIES_RECORDED)
            } else {
                listOfIcons.add(IconType.RECORDING_RECORDED)
            }
        } else if (airing.scheduledForSeriesRecording) {
            // Live chooses "recording" over "planned". For example, an airing that is not
            // recorded, is series-scheduled and is live gives RECORDING_SERIES_RECORDING.
            if (airing.live) {
                listOfIcons.add(IconType.RECORDING_SERIES_RECORDING)
            } else {
                listOfIcons.add(IconType.RECORDING_SERIES_PLANNED)
            }
        } else if (airing.currentAiringScheduledForRecording && !airing.scheduledForSeriesRecording) {
            // This branch is reached only without series scheduling. A single scheduled airing
            // gets RECORDING_RECORDING when live, otherwise RECORDING_PLANNED. With none of these
            // flags set, no recording icon is added.
            if (airing.live) {
                listOfIcons.add(IconType.RECORDING_RECORDING)
            } else {
                listOfIcons.add(IconType.RECORDING_PLANNED)
            }
        }

        // Display VO & SME & HardOfHearing flags
        if (program != null) {
            if (program.hasSupportForHearingImpaired) listOfIcons.add(IconType.CLOSED_CAPTIONING)
            if (program.hasSupportForVisuallyImpaired) listOfIcons.add(IconType.AUDIO_DESCRIPTION)
        }
    }

    private fun addIconsListForRecordingToList(
        listOfIcons: ArrayList<IconType>,
        modelObject: Recording
    ) {
        // Unlike the airing path, state comes from the recording's own flags, checked in the order
        // finished, started, planned. The airing only decides between the series and single
        // variants. For example, started but not finished on a non-series airing gives
        // RECORDING_RECORDING.
        modelObject.airing.notNull { airing ->
            val program = airing.program

            addAgeRating(listOfIcons, program?.advisedMinimumAge)

            // Check if airing can be replayed
            if (airing.canReplay) listOfIcons.add(IconType.REPLAY)

            // Recording status: finished, started or planned
            if (modelObject.isRecordingFinished) {
                if (airing.scheduledForSeriesRecording) {
                    listOfIcons.add(IconType.RECORDING_SERIES_RECORDED)
                } else {
                    listOfIcons.add(IconType.RECORDING_RECORDED)
                }
            } else if (modelObject.isRecordingStarted) {
                if (airing.scheduledForSeriesRecording) {
                    listOfIcons.add(IconType.RECORDING_SERIES_RECORDING)
                } else {
                    listOfIcons.add(IconType.RECORDING_RECORDING)
                }
            } else if (modelObject.isRecordingPlanned) {
                if (airing.scheduledForSeriesRecording) {
                    listOfIcons.add(IconType.RECORDING_SERIES_PLANNED)
                } else {
                    listOfIcons.add(IconType.RECORDING_PLANNED)
                }
            }

            // Display VO & SME & HardOfHearing flags
            if (program != null) {
                if (program.hasSupportForHearingImpaired) listOfIcons.add(IconType.CLOSED_CAPTIONING)
                if (program.hasSupportForVisuallyImpaired) listOfIcons.add(IconType.AUDIO_DESCRIPTION)
            }
        }
    }

    private fun addDownloadStateIcon(listOfIcons: ArrayList<IconType>, downloadState: DownloadState?) {
        when (downloadState) {
            // Queued and ongoing downloads share the busy icon; null or any other state adds
            // nothing.
            DownloadState.QUEUEING, DownloadState.ONGOING -> listOfIcons.add(IconType.DOWNLOAD_BUSY)
            DownloadState.COMPLETED -> listOfIcons.add(IconType.DOWNLOAD_FINISHED)
            DownloadState.FAILED -> listOfIcons.add(IconType.DOWNLOAD_FAILED)
            else -> { // Do nothing
            }
        }
    }

    private fun addAgeRating(listOfIcons: ArrayList<IconType>, advisedMinimumAge: AdvisedMinimumAge?) {
        // Only ratings 10, 12, 16 and 18 have icons; null and any other rating add nothing.
        when (advisedMinimumAge) {
            AdvisedMinimumAge.RATED10 -> listOfIcons.add(IconType.AGE_10)
            AdvisedMinimumAge.RATED12 -> listOfIcons.add(IconType.AGE_12)
            AdvisedMinimumAge.RATED16 -> listOfIcons.add(IconType.AGE_16)
            AdvisedMinimumAge.RATED18 -> listOfIcons.add(IconType.AGE_18)
            else -> {
                // Do nothing
            }
        }
    }
}
