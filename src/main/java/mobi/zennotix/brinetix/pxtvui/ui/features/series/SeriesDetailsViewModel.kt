/*
 * Sets out what a series detail screen needs from its view model. It takes commands to load a
 * series by id, schedule or unschedule the series or one recording, and delete one or all
 * recordings. It exposes LiveData for the loading flag, the series, its recordings, the index of
 * the first planned recording, and the option lists for the series and for each recording. The
 * class is also declared as a `ParentalBlockUnlocker`.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.series

import androidx.lifecycle.LiveData

import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording
import mobi.zennotix.brinetix.pxtvui.models.series.Series
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel
import mobi.zennotix.brinetix.pxtvui.ui.features.parentalcontrol.ParentalBlockUnlocker

abstract class SeriesDetailsViewModel : BaseViewModel(), ParentalBlockUnlocker {

    abstract fun loadSeriesDetails(seriesId: String)

    abstract fun scheduleSeriesRecording(series: Series?)

    abstract fun recordingClicked(recording: Recording?)

    abstract fun unscheduleRecording(recording: Recording?)

    abstract fun deleteRecording(recording: Recording?)

    abstract fun deleteAllRecordings()

    abstract fun unscheduleSeriesRecording(series: Series?)

    abstract val loading: LiveData<Boolean>

    abstract val series: LiveData<Series?>

    abstract val recordings: LiveData<List<Recording>>

    /**
     * The value is nullable, so observers must handle the case where no index is available.
     */
    abstract val indexOfFirstPlannedRecording: LiveData<Int?>

    abstract val seriesRecordingOptions: LiveData<List<RecordingOptions>>

    abstract val optionsPerRecording: LiveData<Map<String, List<RecordingOptions>>>
}
