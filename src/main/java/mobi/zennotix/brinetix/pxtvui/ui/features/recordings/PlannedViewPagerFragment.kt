/*
 * Shows the planned recordings tab on top of a shared recordings pager base. It supplies the
 * empty-screen texts, list type and tracking state. It wires the view model's planned list and
 * planned error stream to the adapter and the shared error observer. loadData asks for the planned
 * recordings, whose result arrives through the observer registered in onActivityCreated. Options
 * for a row are looked up by recording id in the planned options map.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.models.recording.BaseOverviewRecording
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.RecordingState
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

class PlannedViewPagerFragment : BaseMyRecordingsViewPagerFragment() {

    override fun getEmptyTitleResId() = R.string.planned_recordings_empty_title
    override fun getEmptyDescriptionResId() = R.string.planned_recordings_empty_description
    override fun getRecordingsType() = RecordingsType.PLANNED
    override fun getTrackingRecordingState() = RecordingState.PLANNED
    override fun getAnalyticsTrackState(): TrackState? = null

    /**
     * Each emission replaces the adapter's items and hides the progress bar, and a null or empty
     * list also shows the empty screen.
     */
    private val getRecordingsObserver = Observer<List<BaseOverviewRecording?>?> { result ->
        adapter.items = result
        progressBar.visibility = View.GONE
        if (result == null || result.isEmpty()) {
            showEmptyScreen()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Bound to the view lifecycle owner, so these observers are added again each time the view
        // is recreated.
        viewModel.plannedRecordings.observe(viewLifecycleOwner, getRecordingsObserver)
        viewModel.plannedFullScreenError.observe(viewLifecycleOwner, fullScreenErrorObserver)
    }

    override fun getRecordingOptionsForRecording(recordingId: String): Array<RecordingOptions>? {
        // Null before the first emission of the options map, and also null for an id the map does
        // not contain.
        return viewModel.recordingOptionsPerPlannedRecording.value
            ?.get(recordingId)
            ?.toTypedArray()
    }

    override fun loadData() {
        viewModel.loadPlannedRecordings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed explicitly after super. LiveData also detaches observers bound to the view
        // lifecycle owner once that lifecycle is destroyed.
        viewModel.plannedRecordings.removeObserver(getRecordingsObserver)
        viewModel.plannedFullScreenError.removeObserver(fullScreenErrorObserver)
    }

    override fun hasTrackingEnabled(): Boolean {
        return false
    }

    companion object {

        @JvmStatic
        fun newInstance(): PlannedViewPagerFragment {
            return PlannedViewPagerFragment()
        }
    }
}
