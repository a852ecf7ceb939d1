/*
 * Shows a list of channels in a ViewPager, optionally paired with a channel-icon carousel, along
 * with a date button that opens a date selection panel. The view model's LiveData (channels,
 * selected date, available dates and the parental control flag) feeds observers that are
 * registered in onViewCreated and removed in onDestroyView. Those observers push the channel lists
 * into the adapters and keep the date views in sync. Child pages store and read their per-channel
 * scroll offsets here through ChannelScrollListener, and the whole map is cleared whenever a new
 * date is picked. Search runs an android.widget.Filter over the view model's current channel list
 * and pushes the matches into the same adapters.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.epg

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import java.util.Calendar
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.FragmentEpgBinding
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.channel.EpgChannel
import mobi.zennotix.brinetix.pxtvui.ui.base.activity.BaseActivity
import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseActivityViewModelFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel.AiringLayoutInfoHolder
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel.BaseChannelPagerAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel.ChannelItemLayoutListener
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel.PhoneChannelPagerAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel.TabletChannelPagerAdapter
import mobi.zennotix.brinetix.pxtvui.ui.views.epg.DateButtonView
import mobi.zennotix.brinetix.pxtvui.ui.views.epg.DateSelectionView
import mobi.zennotix.brinetix.pxtvui.utils.animations.AnimationUtils
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils
import mobi.zennotix.brinetix.pxtvui.utils.datetime.TimeUtils
import mobi.zennotix.brinetix.pxtvui.utils.device.DeviceUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.PushNotificationTarget
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

/**
 * Implements the date view and child page listener interfaces, so those components call back into
 * this fragment rather than into the view model directly.
 */
class EpgFragment : BaseActivityViewModelFragment<EpgViewModel>(),
    DateButtonView.DateButtonClickListener,
    DateSelectionView.DateSelectionListener,
    ChannelScrollListener, ChannelItemLayoutListener {

    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    private lateinit var _binding: FragmentEpgBinding
    private val binding get() = _binding

    /**
     * Stays null when the inflated layout has no icon carousel, which is why every use goes
     * through a safe call.
     */
    private var channelIconsAdapter: ChannelIconAdapter? = null
    private lateinit var channelPagerAdapter: BaseChannelPagerAdapter
    private lateinit var airingLayoutInfoHolder: AiringLayoutInfoHolder

    override val pushNotificationTarget = PushNotificationTarget.EPG

    override val viewModelClass = EpgViewModel::class.java

    /**
     * Null until the first parental control value arrives; the observer uses that null to treat
     * the first emission as initialisation only.
     */
    private var parentalBlockActive: Boolean? = null

    /**
     * Enabled only while the date selection panel is shown, so back presses close the panel first
     * and otherwise reach the normal dispatcher.
     */
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    /**
     * Consumed once: it is cleared after the matching channel has been scrolled to.
     */
    private var startChannelId: String? = null
    /**
     * Becomes false only when restored state says the fragment was not visible when saved;
     * onResume then skips the toolbar setup once and resets it to true.
     */
    private var shouldSetupToolbar = true
    /**
     * Set to false in onCreate when the view model already holds channels, so a recreated view
     * does not jump back to the start channel.
     */
    private var firstLoad = true
    /**
     * Fallback of 300 ms; onCreateView replaces it with the integer resource.
     */
    private var animateDateSelectionComponentsDuration = 300L
    /**
     * Keyed by channel id; holds the list position and offset of each channel page for the
     * currently selected date.
     */
    private val channelScrollOffsetMap = HashMap<String, ChannelScrollParameters>()

    /**
     * Reads the optional start channel id that was put into the arguments by
     * createFragmentForStartChannelId.
     */
    override fun create(bundle: Bundle?) {
        super.create(bundle)
        arguments?.let {
            // this channel id will be used to scroll the epg to the starting position
            startChannelId = it.getString(EPG_START_CHANNEL_ID_BUNDLE_KEY)
        }
    }

    /**
     * Triggers a load only while the channels LiveData has never received a value; an empty list
     * already counts as loaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only load the epg window when the VM doesn't contain any channels yet
        if ((viewModel as EpgViewModel).channels().value == null) {
            viewModel.reloadEpgWindow()
        } else {
            firstLoad = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentEpgBinding.inflate(inflater, container, false)

        animateDateSelectionComponentsDuration =
            resources.getInteger(R.integer.rotation_animation_duration).toLong()

        val context = binding.root.context

        airingLayoutInfoHolder = AiringLayoutInfoHolder(context)

        // Both adapter variants share airingLayoutInfoHolder, which later receives measured item
        // heights through onLiveAiringLayout and onAiringLayout.
        channelPagerAdapter = if (DeviceUtils.isTablet(activity)) {
            TabletChannelPagerAdapter(context, childFragmentManager, airingLayoutInfoHolder)
        } else {
            PhoneChannelPagerAdapter(context, childFragmentManager, airingLayoutInfoHolder)
        }
        binding.viewpagerChannels.adapter = channelPagerAdapter

        // The carousel is optional in the layout; when present it is bound to the ViewPager so
        // both show the same channel.
        binding.recyclerviewChannelIcons?.let { carousel ->
            channelIconsAdapter = ChannelIconAdapter().apply {
                setChannelIconClickListener(binding.recyclerviewChannelIcons)
            }

            carousel.adapter = channelIconsAdapter
            carousel.setViewPager(binding.viewpagerChannels)
        }

        // Notify the ViewModel of the currently selected channel index
        binding.viewpagerChannels.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Reports every page change to the view model so it knows which channel index is
            // current.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setCurrentSelectedChannelIndex(position)
            }
        })

        binding.datebuttonviewDateselector.setDateButtonClickListener(this)
        binding.dateselectionviewDateselector.setDateSelectionListener(this)

        configChannelFilter()

        return binding.root
    }

    private fun setCurrentSelectedChannelIndex(position: Int) {
        viewModel.setCurrentSelectedChannelIndex(position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Links LiveData with the Adapters, these retain a reference to the view, that's why it should happen after the adapter is instantiated
        viewModel.channels().observe(viewLifecycleOwner, getChannelsObserver)
        viewModel.selectedDate().observe(viewLifecycleOwner, selectedDateObserver)
        viewModel.dates().observe(viewLifecycleOwner, datesObserver)

        viewModel.parentalControlActive().observe(viewLifecycleOwner, parentalBlockActiveObserver)
    }

    /**
     * Observers are removed explicitly before the view is destroyed, because the adapters they
     * feed belong to the dying view.
     */
    override fun onDestroyView() {
        // Removes the reference between LiveData and the Adapters
        viewModel.channels().removeObserver(getChannelsObserver)
        viewModel.selectedDate().removeObserver(selectedDateObserver)
        viewModel.dates().removeObserver(datesObserver)

        viewModel.parentalControlActive().removeObserver(parentalBlockActiveObserver)
        super.onDestroyView()
    }

    /**
     * Records visibility at save time; onViewStateRestored reads it back into shouldSetupToolbar.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(SHOULD_SETUP_TOOLBAR_KEY, isVisible)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            shouldSetupToolbar = it.getBoolean(SHOULD_SETUP_TOOLBAR_KEY, true)
        }
    }

    /**
     * The parental control check runs only while isTimeIntervalThresholdReached returns false for
     * the current time.
     */
    override fun onResume() {
        super.onResume()
        if (shouldSetupToolbar) {
            setupToolbar()
        } else {
            shouldSetupToolbar = true
        }
        if (!viewModel.isTimeIntervalThresholdReached(TimeUtils.getCalendarInstance())) {
            viewModel.checkParentalControlActive()
        }
    }

    /**
     * Stores the current time in the view model before pausing; onResume later passes a fresh
     * Calendar to the threshold check.
     */
    override fun onPause() {
        viewModel.saveCurrentTime()
        super.onPause()
    }

    /**
     * Fragments shown again through hide/show transactions do not get onResume, so the toolbar is
     * reclaimed here, before the view model is notified.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            setupToolbar()
        }
        super.onHiddenChanged(hidden)
        viewModel.onHiddenChanged(hidden)
    }

    /**
     * The callback is bound to this fragment's lifecycle and starts disabled;
     * animateDateSelectionComponents toggles it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onBackPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            animateDateSelectionComponents(false)
        }
        onBackPressedCallback.isEnabled = false
    }

    /**
     * Requires the host activity to be a BaseActivity and the view binding to exist, since the
     * toolbar comes from this fragment's layout.
     */
    private fun setupToolbar() {
        (activity as BaseActivity).run {
            setSupportActionBar(binding.toolbar)
            // Hide the Up button, home icon and title
            supportActionBar?.let { actionbar ->
                actionbar.setDisplayHomeAsUpEnabled(false)
                actionbar.setDisplayShowHomeEnabled(false)
                actionbar.setDisplayShowTitleEnabled(false)
            }
        }
    }

    private fun retrieveChannels(): List<EpgChannel>? {
        return (viewModel as EpgViewModel).channels().value
    }

    /**
     * Linear search by id: if startChannelId matches the item at index 3, it scrolls to 3 and
     * clears the id. If the id is not found, nothing scrolls and the id is kept. Without an id, it
     * scrolls to 0.
     */
    private fun scrollToStartChannel() {
        val channels = viewModel.channels()?.value

        // Scroll to the starting channel
        if (startChannelId != null && channels != null) {
            for (pos in 0 until channels.size) {
                if (startChannelId == channels[pos].id) {
                    // this item is the starting channel
                    scrollToPos(pos)
                    startChannelId = null
                    break
                }
            }
        } else if (channels != null) {
            // there is no starting channel, scroll to 0
            scrollToPos(0)
        }
    }

    /**
     * Goes through the carousel when it exists, so both views move together; otherwise it jumps
     * the ViewPager with no smooth scroll.
     */
    private fun scrollToPos(pos: Int) {
        binding.recyclerviewChannelIcons?.let {
            it.setPosition(pos)
        } ?: binding.viewpagerChannels.setCurrentItem(pos, false)
    }

    /**
     * Account configuration errors keep the base behaviour; any other error hides the error screen
     * and reloads the window.
     */
    override fun onPrimaryActionButtonClicked() {
        if (informationView?.lastErrorType === ErrorType.ACCOUNT_CONFIGURATION) {
            super.onPrimaryActionButtonClicked()
        } else {
            hideFullscreenError()
            viewModel.reloadEpgWindow()
        }
    }

    /**
     * Does nothing until the view model has published at least one date, so the panel never opens
     * empty.
     */
    override fun onDateButtonClicked(view: DateButtonView) {
        val days = viewModel.dates()?.value
        if (days.isNullOrEmpty()) {
            return
        }

        animateDateSelectionComponents(!view.isToggledOpen)
    }

    /**
     * Keeps the button state, the panel visibility and the back callback consistent; both the open
     * and close paths go through here.
     */
    private fun animateDateSelectionComponents(show: Boolean) {
        binding.datebuttonviewDateselector.animateToolbarToState(show)
        AnimationUtils.fadeAnimation(
            binding.dateselectionviewDateselector,
            show,
            animateDateSelectionComponentsDuration
        )
        onBackPressedCallback.isEnabled = show
    }

    /**
     * Old offsets belong to the previous date, so they are cleared first. The view model update is
     * posted to run after the current UI work, and its observer then closes the panel and tracks
     * the screen.
     */
    override fun onDateSelected(view: DateSelectionView, date: Calendar) {
        binding.datebuttonviewDateselector.setSelectedDate(date)
        binding.dateselectionviewDateselector.setSelectedDate(date)
        resetScrollPositions()

        this.binding.datebuttonviewDateselector.post { viewModel.setSelectedDate(date) }
    }

    override fun onDismissed() {
        animateDateSelectionComponents(false)
    }

    override fun resetScrollPositions() {
        channelScrollOffsetMap.clear()
    }

    override fun setScrollPositionForChannel(channelId: String, position: Int, offset: Int) {
        channelScrollOffsetMap[channelId] = ChannelScrollParameters(position, offset)
    }

    /**
     * Returns null for channels that have no stored position, so callers fall back to their own
     * default.
     */
    override fun getScrollPositionForChannel(channelId: String): ChannelScrollParameters? {
        return if (channelScrollOffsetMap.containsKey(channelId)) {
            channelScrollOffsetMap[channelId]
        } else {
            null
        }
    }

    override fun onLiveAiringLayout(height: Int) {
        airingLayoutInfoHolder.liveAiringItemHeight = height
    }

    override fun onAiringLayout(height: Int) {
        airingLayoutInfoHolder.airingItemHeight = height
    }

    /**
     * Exposed to the base class; it is used as analyticsTrackState when the screen tracking data
     * is built.
     */
    override fun getAnalyticsTrackState(): TrackState {
        return TrackState.TV_GUIDE
    }

    override fun trackScreen() {
        AdobeTrackingHelper.track(
            getTrackingDataBuilderForScreen()
                .build()
        )
    }

    /**
     * Layer 3 carries the formatted selected date, or null when no date has been chosen yet.
     */
    override fun getTrackingDataBuilderForScreen(): TrackingData.Builder {
        return TrackingData.startScreenWithDefaults(analyticsTrackState)
            .setPreviousScreen(AdobeTrackingHelper.getPreviousScreen())
            .setCampaignId(campaignProperties, pushNotificationTarget)
            .setScreenCategoryLayer3(viewModel.selectedDate()?.value?.let {
                AdobeTrackingHelper.formatDateTrackingValue(it)
            })
    }

    /**
     * An empty list is ignored: the adapters keep their previous data and the progress bar stays
     * visible.
     */
    private val getChannelsObserver = Observer<List<EpgChannel>> { channels ->
        if (channels.isNotEmpty()) {
            channelIconsAdapter?.setChannels(channels)
            channelPagerAdapter.setChannels(channels)

            // Only scroll once on launch
            if (firstLoad) {
                scrollToStartChannel()
                firstLoad = false
            }

            // Hide the progressBar
            binding.progressBar.progressBar.visibility = View.GONE
        }
    }

    /**
     * Every new date closes the panel and sends a screen tracking event.
     */
    private val selectedDateObserver = Observer<Calendar> { date ->
        date.notNull { binding.datebuttonviewDateselector.setSelectedDate(it) }
        binding.dateselectionviewDateselector.setSelectedDate(date)
        animateDateSelectionComponents(false)

        trackScreen()
    }

    /**
     * Passes the available dates straight to the selection panel.
     */
    private val datesObserver = Observer<List<Calendar>> { dates ->
        binding.dateselectionviewDateselector.setDates(dates)
    }

    /**
     * Re-submits the current selected date only on a change to true. For example, the first
     * emission true is only stored; a later false followed by true re-submits the date, while true
     * followed by true does not.
     */
    private val parentalBlockActiveObserver = Observer<Boolean> { parentalControlActive ->
        // the first received value only initialises parentalBlockActive
        if (parentalBlockActive == null) {
            parentalBlockActive = parentalControlActive
            return@Observer
        }

        if (BooleanUtils.isTrue(parentalControlActive) && BooleanUtils.isNullOrFalse(parentalBlockActive)) {
            parentalBlockActive = parentalControlActive

            viewModel.selectedDate()?.getValue().notNull {
                viewModel.setSelectedDate(it)
            }
        }
        parentalBlockActive = parentalControlActive
    }

    override fun hasTrackingEnabled(): Boolean {
        return true
    }

    // region search & filter

    private val channelFilter: Filter = object : Filter() {

        // Runs on the Filter worker thread and reads the latest channel value. A constraint "12"
        // matches any name containing "12", ignoring case, and any display number such as 112.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // no constraint given, just return all the data. (no search)
            val filteredChannels: List<EpgChannel>? = if (constraint != null && constraint.isNotEmpty()) {
                val channels = retrieveChannels()
                channels?.filter { channel ->
                    // check name
                    channel.name?.contains(constraint, ignoreCase = true) ?: false
                            // check  TV 'display' number
                            || channel.tvDisplayNumber.toString().contains(constraint)
                }
            } else {
                // if not filtered at all, it's all the channels
                retrieveChannels()
            }
            return FilterResults().apply {
                count = filteredChannels?.size ?: 0
                values = filteredChannels
            }
        }

        // Runs on the main thread; null results leave the adapters unchanged.
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            val channels = results?.values as List<EpgChannel>?

            channels.notNull { filteredChanged ->
                channelIconsAdapter?.setChannels(filteredChanged)
                channelPagerAdapter.setChannels(filteredChanged)
            }
        }
    }

    private fun configChannelFilter() {}

    /**
     * An empty query matches every channel, so it restores the full list.
     */
    fun performChannelSearch(query: String) {
        channelFilter.filter(query)
    }

    // endregion

    companion object {

        const val EPG_START_CHANNEL_ID_BUNDLE_KEY = "epg_start_channel_id"

        private const val SHOULD_SETUP_TOOLBAR_KEY = "should_setup_toolbar"
        /**
         * A null channelId is stored as is, so the first load falls back to scrolling to position
         * 0.
         */
        fun createFragmentForStartChannelId(channelId: String?) = EpgFragment().apply {
            arguments = Bundle().apply {
                putString(EPG_START_CHANNEL_ID_BUNDLE_KEY, channelId)
            }
        }
    }
}
