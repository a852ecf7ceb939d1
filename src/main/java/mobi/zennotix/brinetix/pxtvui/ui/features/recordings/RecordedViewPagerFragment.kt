/*
 * Shows the completed recordings tab, with an optional app rating row at the top of the list. Like
 * the planned tab it builds on the shared pager base. It also follows the rating visibility and
 * forwards rating results and store requests from that row. onCreateView makes this fragment the
 * adapter's rating listener. onActivityCreated registers observers for the completed list, its
 * error stream and the rating visibility. loadData requests both the recordings and the rating
 * visibility.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.AppRatingResult
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.recording.BaseOverviewRecording
import mobi.zennotix.brinetix.pxtvui.ui.views.apprating.AppRatingView
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils
import mobi.zennotix.brinetix.pxtvui.utils.playstore.PlayStoreUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.RecordingState
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

class RecordedViewPagerFragment : BaseMyRecordingsViewPagerFragment(), AppRatingView.Listener {

    override fun getEmptyTitleResId() = R.string.my_recordings_empty_title
    override fun getEmptyDescriptionResId() = R.string.my_recordings_empty_description
    override fun getRecordingsType() = RecordingsType.RECORDED
    override fun getTrackingRecordingState() = RecordingState.RECORDED
    override fun getAnalyticsTrackState(): TrackState? = null

    companion object {
        @JvmStatic
        fun newInstance(): RecordedViewPagerFragment {
            return RecordedViewPagerFragment()
        }
    }

    /**
     * Each emission replaces the items and hides the progress bar. The empty check looks only at
     * the recordings, so an empty list shows the empty screen even while the rating row is
     * visible.
     */
    private val getRecordingsObserver = Observer<List<BaseOverviewRecording?>?> { result ->
        adapter.setItems(result)
        progressBar.visibility = View.GONE
        if (result == null || result.isEmpty()) {
            showEmptyScreen()
        }
    }

    /**
     * The value goes through BooleanUtils.isTrue before reaching the adapter, and the adapter
     * inserts or removes its rating row only when the flag actually changes.
     */
    private val isAppRatingVisibleObserver = Observer<Boolean> {
        adapter.shouldShowRatingComponent = BooleanUtils.isTrue(it)
    }

    override fun getRecordingOptionsForRecording(recordingId: String): Array<RecordingOptions>? {
        return viewModel.recordingOptionsPerCompletedRecording.value
            ?.get(recordingId)
            ?.toTypedArray()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.completedRecordings.observe(viewLifecycleOwner, getRecordingsObserver)
        viewModel.completedRecordingsFullScreenError
            .observe(viewLifecycleOwner, fullScreenErrorObserver)
        // Rating visibility is observed alongside the list so the rating row can appear or vanish
        // without reloading the recordings.
        viewModel.appRatingVisible.observe(viewLifecycleOwner, isAppRatingVisibleObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        // Routes the rating row's callbacks to onAppRatingResult and onOpenStoreRequested in this
        // fragment.
        adapter.appRatingViewListener = this
        return result
    }

    override fun loadData() {
        viewModel.loadCompletedRecordings()
        // Both loads run on each refresh, so the recordings and the rating row are requested
        // together.
        viewModel.loadAppRatingVisibility()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.completedRecordings.removeObserver(getRecordingsObserver)
        viewModel.completedRecordingsFullScreenError.removeObserver(fullScreenErrorObserver)
        viewModel.appRatingVisible.removeObserver(isAppRatingVisibleObserver)
    }

    /**
     * The rating row's result goes straight to the view model, which decides how to handle it.
     */
    override fun onAppRatingResult(appRatingResult: AppRatingResult) {
        viewModel.onAppRatingResult(appRatingResult)
    }

    override fun onOpenStoreRequested() {
        // The fragment's context can be null when it is not attached, so opening the store runs
        // only through the notNull helper.
        context.notNull {
            PlayStoreUtils.openPlayStore(it)
        }
    }

    override fun hasTrackingEnabled(): Boolean {
        return false
    }
}
