/*
 * Shows the user's downloads in a vertical grid, with a loading spinner and an empty state.
 * onCreateView inflates the binding, and onViewCreated builds the layout manager, divider and
 * adapter. onActivityCreated runs after both, subscribes to the view model's loading and download
 * LiveData, and starts the load. Row clicks come back through DownloadItemClickListener and go to
 * the view model as an identifier.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.FragmentMyVideosDownloadsBinding
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadInfo
import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseFragmentViewModelFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.recordings.MyVideosRecordingItemDecoration
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.PushNotificationTarget
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

class MyVideosDownloadsViewPagerFragment : BaseFragmentViewModelFragment<MyVideosDownloadsViewModel>(), DownloadItemClickListener {

    override val pushNotificationTarget: PushNotificationTarget?
        get() = PushNotificationTarget.MY_VIDEOS

    // Data
    private var _binding: FragmentMyVideosDownloadsBinding? = null
    /**
     * Created in onViewCreated, and both observers read it, so it must exist before they are
     * registered.
     */
    private lateinit var adapter: DownloadsRecyclerViewAdapter

    override val viewModelClass: Class<MyVideosDownloadsViewModel>
        get() = MyVideosDownloadsViewModel::class.java

    /**
     * This is valid only between onCreateView and onDestroyView; outside that window _binding is
     * null and access throws.
     */
    private val binding: FragmentMyVideosDownloadsBinding get() = _binding!!

    /*
    Lifecycle
     */

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.areDownloadsLoading.observe(viewLifecycleOwner, isLoadingDownloadsObserver)
        viewModel.downloads.observe(viewLifecycleOwner, downloadsObserver)

        // The load starts after the observers are attached, so its first state reaches the screen.
        viewModel.loadDownloads()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMyVideosDownloadsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.binding.apply {
            val context = root.context

            // The span count comes from the resource shared with the continue-watching list, so
            // both grids have the same columns.
            recyclerviewDownloads.layoutManager = GridLayoutManager(
                context,
                resources.getInteger(R.integer.continue_watching_list_span_count),
                RecyclerView.VERTICAL,
                false
            )
            // The divider is added only if the drawable resolves to non-null.
            ContextCompat.getDrawable(context, R.drawable.divider_my_videos)
                .notNull { drawable ->
                    recyclerviewDownloads.addItemDecoration(
                        MyVideosRecordingItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                            setDrawable(drawable)
                        }
                    )
                }

            // The fragment itself is the click listener, and the adapter is both kept in the field
            // and attached to the list.
            this@MyVideosDownloadsViewPagerFragment.adapter = DownloadsRecyclerViewAdapter(this@MyVideosDownloadsViewPagerFragment)
                .apply {
                    binding.recyclerviewDownloads.adapter = this
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        viewModel.downloads.removeObserver(downloadsObserver)
    }

    /*
    Click Listeners
     */

    override fun onDownloadItemClick(downloadInfo: DownloadInfo) {
        viewModel.downloadItemClicked(downloadInfo.serializedIdentifier)
    }

    /*
    Private
     */

    private val isLoadingDownloadsObserver: Observer<Boolean> = Observer { isLoading ->
        val visible = when {
            // The spinner shows only while loading with no items: loading with 5 items listed
            // keeps it hidden, so a reload does not cover the list.
            isLoading && adapter.items.isEmpty() -> View.VISIBLE
            else -> View.GONE
        }
        binding.progressBar.progressBar.visibility = visible
    }

    private val downloadsObserver = Observer<List<DownloadInfo?>?> { downloads ->
        adapter.setItems(downloads)
        binding.apply {
            // Data arriving hides the spinner whatever the loading flag says, and a null or empty
            // list shows the empty-state image and text.
            progressBar.progressBar.visibility = View.GONE
            val emptyStateVisibility = if (downloads.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            imageviewNoContent.visibility = emptyStateVisibility
            textviewNoContent.visibility = emptyStateVisibility
        }
    }

    /*
    Analytics
     */

    override fun getAnalyticsTrackState(): TrackState? = null

    /**
     * Analytics tracking is off for this page, and no track state is reported.
     */
    override fun hasTrackingEnabled(): Boolean {
        return false
    }

    /*
    Companion
     */

    companion object {
        fun newInstance() = MyVideosDownloadsViewPagerFragment()
    }
}
