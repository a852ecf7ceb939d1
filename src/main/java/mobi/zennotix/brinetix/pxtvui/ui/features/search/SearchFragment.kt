/*
 * Runs a search screen that shows suggestions while the user types, then lists airing and VOD
 * results in groups under a filter bar. Query text goes from the SearchView listener to the view
 * model, whose LiveData values come back through the observers here. configureContentAdapter turns
 * each result group into its own adapter with a header, and showContentItems chains the chosen
 * adapters into one shared ConcatAdapter. Several flags pass state between the query listener, the
 * suggestion clicks and the lifecycle callbacks. The filter, the no-results text, any error, the
 * query and which airing groups are expanded are saved to and restored from the instance state
 * Bundle.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.annotation.IntegerRes
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.FragmentSearchBinding
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.enums.SearchFilterType
import mobi.zennotix.brinetix.pxtvui.extensions.clearAdapters
import mobi.zennotix.brinetix.pxtvui.models.airing.AiringSearchResult
import mobi.zennotix.brinetix.pxtvui.models.airing.AiringSearchResultGroup
import mobi.zennotix.brinetix.pxtvui.models.filter.SearchFilter
import mobi.zennotix.brinetix.pxtvui.models.search.SearchSuggestion
import mobi.zennotix.brinetix.pxtvui.models.vod.VodSearchResult
import mobi.zennotix.brinetix.pxtvui.models.vod.VodSearchResultGroup
import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseFragmentViewModelFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.search.adapters.SearchAiringConcatAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.search.adapters.SearchAiringRecyclerViewAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.search.adapters.SearchEmptySpaceAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.search.adapters.SearchHeaderAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.search.adapters.SearchSuggestionRecyclerViewAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.search.adapters.SearchVodConcatAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.search.adapters.SearchVodRecyclerViewAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.search.interfaces.SearchAiringAdapterClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.search.interfaces.SearchSuggestionAdapterClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.search.interfaces.SearchVodAdapterClickListener
import mobi.zennotix.brinetix.pxtvui.ui.views.filter.FilterRadioButton
import mobi.zennotix.brinetix.pxtvui.ui.views.filter.FilterRadioGroup
import mobi.zennotix.brinetix.pxtvui.ui.views.filter.Filterable
import mobi.zennotix.brinetix.pxtvui.utils.livedata.EventObserver
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenContext
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

/**
 * Acts as the click listener for suggestion, airing and VOD items and as the checked-change
 * listener for the filter bar.
 */
class SearchFragment :
    BaseFragmentViewModelFragment<SearchViewModel>(),
    SearchAiringAdapterClickListener,
    SearchVodAdapterClickListener,
    SearchSuggestionAdapterClickListener,
    RadioGroup.OnCheckedChangeListener {

    /**
     * Set in onCreateView; the binding getter throws if it is read while this is still null.
     */
    private var _binding: FragmentSearchBinding? = null

    val binding: FragmentSearchBinding get() = _binding!!

    override val viewModelClass: Class<SearchViewModel>
        get() = SearchViewModel::class.java

    /**
     * Reports the explore state to tracking; showFilteredItems separately tracks the results-list
     * screen.
     */
    override fun getAnalyticsTrackState(): TrackState? = TrackState.SEARCH_EXPLORE

    // Hint texts
    private lateinit var keyboardHint: String
    /**
     * Both hint strings are lateinit and are only loaded in onCreateView, so reading them earlier
     * throws.
     */
    private lateinit var searchLoading: String

    // Statuses
    private var shouldFocusSearch = true
    /**
     * Set by onSearchSuggestionClick and reset on the next submit, so only that one submission is
     * treated as a suggestion search.
     */
    private var doSuggestionSearch = false
    /**
     * When true, the next onQueryTextChange callback is swallowed, so the text written by a
     * suggestion click does not start a new suggestion lookup.
     */
    private var ignoreQueryTextChange = false
    /**
     * Makes sure the query listener is attached once per view; onCreateView resets it so a
     * re-created SearchView gets its own listener.
     */
    private var isSearchSetUp = false
    /**
     * Holds per-group expansion flags between save/restore and the next adapter build;
     * configureContentAdapter sets it to null after its first call with non-null groups, whether
     * that call is for airings or VODs.
     */
    private var isExpandedArray: BooleanArray? = null
    /**
     * Remembered only so onSaveInstanceState can store the error and the restored state can show
     * it again.
     */
    private var errorTypeShown: ErrorType? = null

    // Layout managers and adapters
    private var concatLinearLayoutManager = LinearLayoutManager(context)
    /**
     * One ConcatAdapter, reused for every result view; showContentItems empties and refills it.
     */
    private val concatAdapter = ConcatAdapter()
    /**
     * Index i of airingAdapters goes with index i of airingHeaderAdapters, and
     * configureContentAdapter keeps both lists the same length.
     */
    private val airingAdapters = mutableListOf<SearchAiringConcatAdapter>()
    private val airingHeaderAdapters = mutableListOf<SearchHeaderAdapter>()
    private val vodAdapters = mutableListOf<SearchVodConcatAdapter>()
    /**
     * Index-aligned with vodAdapters in the same way, though showVodItems does not display these
     * headers.
     */
    private val vodHeaderAdapters = mutableListOf<SearchHeaderAdapter>()
    /**
     * Stays fixed for the life of the fragment and is swapped into the RecyclerView by
     * toggleSuggestions.
     */
    private val suggestionAdapter = SearchSuggestionRecyclerViewAdapter(this)
    private var suggestionLinearLayoutManager = LinearLayoutManager(context)
    /**
     * The last query the view model accepted, used by the empty-filter text, by error retry and by
     * state saving.
     */
    private var searchQuery: String? = null
    /**
     * A filter restored from saved state, applied once after the next finished search and then set
     * to null.
     */
    var filterState: SearchFilterType? = null

    // Observers
    private val suggestionsObserver = Observer<List<SearchSuggestion>> {
        val suggestions: List<SearchSuggestion> = it
        suggestionAdapter.setItems(suggestions)
        if (binding.progressBarSearch.progressBar.visibility != View.VISIBLE) {
            toggleSuggestions(suggestions.isNotEmpty())
        }
    }
    private val parentalUnlockObserver = EventObserver<Boolean> {
        updateParentalControlDialog(it)
    }
    /**
     * Rebuilds the airing group adapters without attaching them; the filter bar is hidden when
     * neither list has any groups.
     */
    private val foundAiringsObserver = Observer<List<AiringSearchResultGroup>> {
        val groups: List<AiringSearchResultGroup> = it
        setAirings(groups)

        if (airingAdapters.isEmpty() && vodAdapters.isEmpty()) {
            this.toggleFilters(false)
        }
    }
    private val foundVodsObserver = Observer<List<VodSearchResultGroup>> {
        val groups: List<VodSearchResultGroup> = it
        setVods(groups)

        if (airingAdapters.isEmpty() && vodAdapters.isEmpty()) {
            this.toggleFilters(false)
        }
    }

    /**
     * When a search finishes, rebuilds both result lists from the view model's current values and
     * decides between showing results and the no-results message. Example: airing groups of 3 and
     * 4 items and one VOD group of 5 give ALL 12, AIRING 7 and VOD 5 on the filter labels.
     */
    private val isSearchingObserver = Observer<Boolean> {
        val isSearching = it
        if (!isSearching) {
            val airings = viewModel.foundAirings.value
            val vods = viewModel.foundVods.value

            setAirings(airings)
            setVods(vods)

            val nrOfEpisodes = airings?.sumOf { airingGroup -> airingGroup.airings.size } ?: 0
            val nrOfVods = vods?.sumOf { vodGroup -> vodGroup.vods.size } ?: 0

            toggleFilters(true)
            // The filter list can be null, and entries that are not SearchFilter are skipped.
            for (filterable: Filterable? in binding.radioGroup.filters ?: emptyList()) {
                if (filterable is SearchFilter) {
                    filterable.numberOfItems = when (filterable.enumType) {
                        SearchFilterType.ALL.name -> nrOfEpisodes + nrOfVods
                        SearchFilterType.VOD.name -> nrOfVods
                        SearchFilterType.AIRING.name -> nrOfEpisodes
                        else -> 0
                    }
                    binding.radioGroup.updateLabels()
                }
            }
            // The no-results message appears only once its text is non-empty, which first happens
            // when onQueryTextSubmit accepts a query.
            if (nrOfEpisodes <= 0 && nrOfVods <= 0) {
                toggleFilters(false)
                if (binding.textviewSearchNoResults.text != "") {
                    toggleSearchHint(active = false)
                    toggleNoResultsHint(active = true)
                }
            } else {
                // With results, all groups are shown and ALL is checked by default.
                this.showAllItems()
                binding.radioGroup.setChecked(SearchFilterType.ALL.name)

                toggleSearchHint(active = false)
                toggleNoResultsHint(active = false)
            }

            // A restored filter overrides the ALL default once; it is cleared before checking so
            // later searches fall back to ALL.
            filterState?.let { filterState = null; binding.radioGroup.setChecked(it.name) }
        }
    }

    override fun hasTrackingEnabled(): Boolean = true

    /**
     * Inflates the view, creates new layout managers, loads the hint strings and sets up the three
     * filters in ALL, AIRING, VOD order.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        concatLinearLayoutManager = LinearLayoutManager(context)
        suggestionLinearLayoutManager = LinearLayoutManager(context)
        isSearchSetUp = false
        keyboardHint = getString(R.string.search_keyboard_hint)
        searchLoading = getString(R.string.search_loading)

        // Filter bar
        binding.radioGroup.filters = listOf(
            SearchFilter(SearchFilterType.ALL.name, requireContext()),
            SearchFilter(SearchFilterType.AIRING.name, requireContext()),
            SearchFilter(SearchFilterType.VOD.name, requireContext())
        )
        binding.radioGroup.setOnCheckedChangeListener(this)

        binding.toolbar.setNavigationOnClickListener {
            (activity as? BottomNavigationActivity)?.onBackPressed()
        }

        val bottomNavigationActivity = activity as? BottomNavigationActivity
        // On the root screen of the current tab the toolbar loses its back icon.
        if (bottomNavigationActivity?.isVisibleFragmentRootOfCurrentTab() == true) {
            binding.toolbar.navigationIcon = null
        }

        return binding.root
    }

    /**
     * Attaches the query listener if this view has none yet, then focuses the search field on the
     * first resume (or when focus was saved) and clears focus otherwise.
     */
    override fun onResume() {
        super.onResume()
        // The query listener is attached once per fragment view.
        if (!isSearchSetUp) {
            setupSearch()
            isSearchSetUp = true
        }

        if (shouldFocusSearch) {
            shouldFocusSearch = false
            binding.searchview.requestFocus()
        } else {
            binding.searchview.clearFocus()
        }
    }

    /**
     * When the fragment is shown again with nothing on screen (no adapter, no progress bar, no
     * info view), the search field is focused again so the user can type straight away.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            binding.searchview.clearFocus()
        } else {
            if (binding.recyclerviewSearch.adapter == null &&
                (
                    binding.progressBarSearch.progressBar.visibility != View.VISIBLE &&
                        binding.infoView.visibility != View.VISIBLE
                    )
            ) {
                binding.searchview.requestFocus()
            }
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and are
     * added again for each new view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.suggestions.observe(viewLifecycleOwner, suggestionsObserver)
        viewModel.isSearching.observe(viewLifecycleOwner, isSearchingObserver)
        viewModel.foundAirings.observe(viewLifecycleOwner, foundAiringsObserver)
        viewModel.foundVods.observe(viewLifecycleOwner, foundVodsObserver)
        viewModel.parentalBlockSuccessfullyUnlockedEvent.observe(viewLifecycleOwner, parentalUnlockObserver)
    }

    /**
     * Saves only what is visible: the checked filter only while the filter bar shows, and the
     * no-results text only while that message shows.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (binding.scrollviewCategory.visibility == View.VISIBLE) {
            // The checked button's filter enumType string is turned back into the enum with
            // valueOf before it is stored.
            val radioButton = binding.radioGroup.findViewById<View>(binding.radioGroup.checkedRadioButtonId) as? FilterRadioButton
            radioButton?.filter?.let {
                outState.putSerializable("filter_state", SearchFilterType.valueOf(it.enumType))
            }
        }

        if (binding.textviewSearchNoResults.visibility == View.VISIBLE) {
            outState.putCharSequence("no_results_text", binding.textviewSearchNoResults.text)
        }

        errorTypeShown?.let {
            outState.putSerializable("error_type", it)
        }

        // Records whether the list currently shows suggestions, so restore can ask for them again.
        if (binding.recyclerviewSearch.adapter == suggestionAdapter) {
            outState.putBoolean("SUGGESTIONS_SHOWN", true)
        }

        outState.putBoolean("search_focused", binding.searchview.hasFocus())
        outState.putString("search_query", searchQuery)

        // Expansion flags are stored in airing adapter order and also kept in the field, so the
        // next configureContentAdapter call on this instance reuses them.
        isExpandedArray = BooleanArray(airingAdapters.size)
        isExpandedArray?.let { isExpandedArray ->
            var i = 0
            airingAdapters.forEach {
                isExpandedArray[i] = it.airingAdapter.isExpanded
                i++
            }
            outState.putBooleanArray("is_expanded", isExpandedArray)
        }
    }

    /**
     * Restores the filter to reapply, the query, the focus flag, the no-results message and any
     * error view; missing keys give null or false.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            filterState = savedInstanceState.getSerializable("filter_state") as SearchFilterType?
            searchQuery = savedInstanceState.getString("search_query")
            shouldFocusSearch = savedInstanceState.getBoolean("search_focused")
            savedInstanceState.getCharSequence("no_results_text")?.let { noResultsText ->
                binding.textviewSearchNoResults.text = noResultsText
                toggleSearchHint(active = false)
                toggleNoResultsHint(active = true)
            }

            (savedInstanceState.getSerializable("error_type") as ErrorType?)?.let {
                showErrorView(it)
            }

            // If suggestions were showing, the listener is attached here if onResume has not done
            // so yet, and suggestions are requested again for the text now in the search view.
            if (savedInstanceState.getBoolean("SUGGESTIONS_SHOWN", false)) {
                if (!isSearchSetUp) {
                    setupSearch()
                    isSearchSetUp = true
                }
                viewModel.setSearchInput(binding.searchview.query.toString())
            }

            isExpandedArray = savedInstanceState.getBooleanArray("is_expanded")
        }
    }

    // region View manipulators
    private fun toggleFilters(active: Boolean) {
        // Shows or hides the whole filter bar container.
        binding.scrollviewCategory.visibility = if (active) View.VISIBLE else View.GONE
    }

    /**
     * With toggleIcon false only the text changes, and the icon keeps its current visibility.
     */
    private fun toggleNoResultsHint(active: Boolean, toggleIcon: Boolean = true) {
        binding.textviewSearchNoResults.visibility = if (active) View.VISIBLE else View.GONE
        if (toggleIcon) {
            binding.imageviewNoResultsIcon.visibility = if (active) View.VISIBLE else View.GONE
        }
    }

    /**
     * The progress bar follows the hint unless toggleProgressBar is false, which lets callers show
     * the keyboard hint without a spinner.
     */
    private fun toggleSearchHint(active: Boolean, toggleProgressBar: Boolean = true) {
        binding.textviewSearchHint.visibility = if (active) View.VISIBLE else View.GONE
        if (toggleProgressBar) {
            binding.progressBarSearch.progressBar.visibility = if (active) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each airing group gets a concat adapter wrapping an airing list adapter, with the span count
     * from resources and a saved expansion flag, plus a header labelled from the group's language.
     */
    private fun setAirings(groups: List<AiringSearchResultGroup>?) {
        configureContentAdapter(
            countRes = R.integer.search_airing_results_span_count,
            groups = groups,
            items = airingAdapters,
            createItemAdapter = { spanCount, isExpanded ->
                SearchAiringConcatAdapter(
                    requireContext(),
                    SearchAiringRecyclerViewAdapter(this, binding.recyclerviewSearch, isExpanded, requireContext()),
                    spanCount
                )
            },
            labels = airingHeaderAdapters,
            setItems = { index, group ->
                airingAdapters[index].airingAdapter.setItems(group.airings)
            },
            setLabels = { index, group ->
                airingHeaderAdapters[index].setItems(arrayListOf(getString(group.language.airingLabelId)))
            }
        )
    }

    /**
     * Same as setAirings for VOD groups, except the expansion flag is ignored.
     */
    private fun setVods(groups: List<VodSearchResultGroup>?) {
        configureContentAdapter(
            countRes = R.integer.search_vod_results_span_count,
            groups = groups,
            items = vodAdapters,
            createItemAdapter = { spanCount, _ ->
                SearchVodConcatAdapter(requireContext(), SearchVodRecyclerViewAdapter(this), spanCount)
            },
            labels = vodHeaderAdapters,
            setItems = { index, group ->
                vodAdapters[index].vodAdapter.setItems(group.vods)
            },
            setLabels = { index, group ->
                vodHeaderAdapters[index].setItems(arrayListOf(getString(group.language.vodLabelId)))
            }
        )
    }

    /**
     * Resizes the adapter and label lists to match the group count, keeps existing adapters, then
     * pushes each group's data and label text into the adapter at its index; null groups clear
     * both lists.
     */
    private fun <Group, AdapterItem> configureContentAdapter(
        @IntegerRes countRes: Int,
        groups: List<Group>?,
        items: MutableList<AdapterItem>,
        createItemAdapter: (Int, Boolean) -> AdapterItem,
        labels: MutableList<SearchHeaderAdapter>,
        setItems: (Int, Group) -> Unit,
        setLabels: (Int, Group) -> Unit
    ) {
        groups?.let {
            val spanCount = resources.getInteger(countRes)
            var count = 0
            // New adapters read expansion flags from index 0 up, not from their final position.
            // Example: with 2 existing adapters and 4 groups, the adapters at positions 2 and 3
            // take array entries 0 and 1.
            while (it.size > items.size) {
                var isExpanded = false
                isExpandedArray?.let { isExpandedArray ->
                    if (isExpandedArray.size > count) {
                        isExpanded = isExpandedArray[count]
                    }
                }
                count++
                items.add(createItemAdapter(spanCount, isExpanded))
                labels.add(SearchHeaderAdapter())
            }
            // Cleared even when no adapter was created, so saved flags are used at most once.
            isExpandedArray = null

            // Extra adapters are removed from the end, so the ones at lower indices keep their
            // state.
            while (it.size < items.size) {
                items.removeLast()
                labels.removeLast()
            }

            it.forEach { group ->
                val index = it.indexOf(group)
                if (index < items.size) setItems.invoke(index, group)
                if (index < labels.size) setLabels.invoke(index, group)
            }
        } ?: run {
            items.clear()
            labels.clear()
        }
    }

    /**
     * The count passed on is the number of groups (adapters), not the number of items. NO_FILTER
     * detaches the list, and any other type does nothing.
     */
    private fun selectFilter(filterType: SearchFilterType) {
        when (filterType) {
            SearchFilterType.ALL ->
                showFilteredItems(this::showAllItems, airingAdapters.size + vodAdapters.size, filterType)
            SearchFilterType.VOD ->
                showFilteredItems(this::showVodItems, vodAdapters.size, filterType)
            SearchFilterType.AIRING ->
                showFilteredItems(this::showAiringItems, airingAdapters.size, filterType)
            SearchFilterType.NO_FILTER ->
                binding.recyclerviewSearch.adapter = null
            else -> {
            }
        }
    }

    /**
     * Shows the chosen groups, tracks the results-list screen (tagged as no results when the group
     * count is zero), then shows or hides the empty-filter message.
     */
    private fun showFilteredItems(showFunction: () -> Unit, itemCount: Int, filterType: SearchFilterType) {
        showFunction()

        val trackingData = TrackingData.startScreenWithDefaults(TrackState.SEARCH_RESULTS_LIST)
            .setCampaignId(campaignProperties, pushNotificationTarget)
            .setPreviousScreen(AdobeTrackingHelper.getPreviousScreen())
            .setScreenCategoryLayer3(ScreenCategory.TV_PROGRAM)

        if (itemCount == 0) {
            trackingData.setScreenCategoryLayer4(ScreenCategory.NO_RESULTS)
        }

        AdobeTrackingHelper.track(trackingData.build())

        if (itemCount <= 0) {
            // The message text is replaced with the filter-specific wording while the icon keeps
            // its visibility.
            this.toggleNoResultsHint(active = true, false)
            setEmptyFilterText(filterType)
        } else {
            this.toggleNoResultsHint(active = false)
        }
    }

    // endregion

    // region Search
    private fun setupSearch() {
        // Attaches the SearchView listener that drives suggestions on text change and searches on
        // submit.
        binding.searchview.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                val trackingBuilder = TrackingData.startActionWithDefaults(TrackAction.Search())
                    .setScreenCategoryLayer2(ScreenName.SEARCH_EXPLORE)

                // A submit from a suggestion click looks up the matching suggestion by value; if
                // none matches, no search is started.
                val searchTriggered = if (doSuggestionSearch) {
                    doSuggestionSearch = false

                    val suggestion = viewModel.suggestions.value?.find { it.value == query }
                    val suggestionTriggered = suggestion?.let { viewModel.setSuggestion(it) } ?: false

                    trackingBuilder.setScreenContext(ScreenContext.SEARCH_SUGGESTION.value)

                    suggestionTriggered
                } else {
                    val setSearchTriggered = viewModel.setFreeTextSearchPhrase(query)

                    trackingBuilder.setScreenContext(ScreenContext.SEARCH_FREE_TEXT.value)

                    setSearchTriggered
                }

                // Only an accepted search clears the old results, stores the query, prepares the
                // no-results text and shows the loading hint and spinner.
                if (searchTriggered) {
                    clearAdapters(concatAdapter)
                    binding.recyclerviewSearch.adapter = null

                    searchQuery = query
                    binding.textviewSearchNoResults.text = getString(R.string.search_no_results_hint)
                        .replace("{{search_input}}", query)

                    binding.textviewSearchHint.text = searchLoading

                    toggleSearchHint(active = true)
                    toggleNoResultsHint(active = false)
                    binding.searchview.clearFocus()
                }

                // The search action is tracked whether or not a search was started.
                AdobeTrackingHelper.track(trackingBuilder.build())

                // Returning false lets the SearchView carry out its default submit behaviour as
                // well.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (ignoreQueryTextChange) {
                    ignoreQueryTextChange = false
                    return false
                }

                viewModel.setSearchInput(newText)

                binding.textviewSearchHint.text = keyboardHint

                // Emptying the field clears results and messages and shows the keyboard hint
                // without a spinner.
                if (newText.isEmpty()) {
                    clearAdapters(concatAdapter)
                    binding.recyclerviewSearch.adapter = null
                    this@SearchFragment.toggleFilters(false)
                    this@SearchFragment.toggleNoResultsHint(active = false)
                    this@SearchFragment.toggleSearchHint(true, false)
                }

                return false
            }
        })
    }

    /**
     * Turning on swaps in the suggestion layout manager and adapter; turning off only shows the
     * hint and leaves the current adapter in place.
     */
    private fun toggleSuggestions(active: Boolean) {
        if (active) {
            this.toggleSearchHint(false)
            this.toggleNoResultsHint(false)
            this.toggleFilters(false)
            binding.recyclerviewSearch.layoutManager = suggestionLinearLayoutManager
            binding.recyclerviewSearch.adapter = suggestionAdapter
        } else {
            this.toggleSearchHint(true, false)
        }
    }

    /**
     * Fills the query and the filter's label into the template; a filter with no labelId leaves
     * its placeholder untouched.
     */
    private fun setEmptyFilterText(filterType: SearchFilterType) {
        var string = getString(R.string.search_empty_filter)
            .replace("{{search_input}}", searchQuery ?: "")

        filterType.labelId?.let {
            string = string.replace("{{filter_name}}", getString(it))
        }

        binding.textviewSearchNoResults.text = string
    }

    // endregion

    // region Interfaces
    override fun onSearchSuggestionFooterClick() {
        // Resubmits the current text; with doSuggestionSearch unset it runs as a free-text search.
        binding.searchview.setQuery(binding.searchview.query, true)
    }

    override fun onSearchSuggestionClick(suggestion: SearchSuggestion) {
        // Both flags are set before setQuery so the text change it causes is ignored and the
        // submit is handled as a suggestion; the ignore flag is reset afterwards so it cannot
        // swallow a later edit.
        ignoreQueryTextChange = true
        doSuggestionSearch = true
        binding.searchview.setQuery(suggestion.value, true)
        ignoreQueryTextChange = false
    }

    override fun onConfirmParentalControlUnlock(pin: String) {
        // The result comes back through parentalUnlockObserver.
        viewModel.submitPin(pin)
    }

    override fun onSearchAiringClick(airing: AiringSearchResult) {
        // A blocked program opens the PIN dialog instead of the player, and nothing is tracked.
        if (airing.programMetaVisibility?.shouldShowParentalBlockPopup() == true) {
            showParentalUnlockDialog()
        } else {
            AdobeTrackingHelper.track(
                TrackingData.startActionWithDefaults(TrackAction.ChooseProgram())
                    .setScreenCategoryLayer2(ScreenName.SEARCH_RESULTS_LIST)
                    .setScreenCategoryLayer3(ScreenCategory.TV_PROGRAM)
                    .setProgramChannel(airing.channelName)
                    .setProgramName(airing.programTitle)
                    .build()
            )

            viewModel.openAiringPlayer(airing.id)
        }
    }

    override fun onSearchVodClick(vod: VodSearchResult) {
        // Same parental check as for airings, then tracks the VOD choice and opens the player with
        // the series flag.
        if (vod.vodMetadataVisibility?.shouldShowParentalBlockPopup() == true) {
            showParentalUnlockDialog()
        } else {
            AdobeTrackingHelper.track(
                TrackingData.startActionWithDefaults(TrackAction.VODChooseProgram())
                    .setScreenCategoryLayer2(ScreenName.SEARCH_RESULTS_LIST)
                    .setScreenCategoryLayer3(ScreenCategory.ON_DEMAND)
                    .setProgramName(vod.title)
                    .build()
            )

            viewModel.openVodPlayer(vod.id, vod.isEpisodeOfSeries)
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Maps the checked button's filter string to its enum; NO_FILTER and unknown strings are
        // not routed.
        if (group is FilterRadioGroup) {
            val radioButton = group.findViewById<FilterRadioButton>(checkedId)
            radioButton?.filter?.let {
                when (it.enumType) {
                    SearchFilterType.ALL.name -> selectFilter(SearchFilterType.ALL)
                    SearchFilterType.AIRING.name -> selectFilter(SearchFilterType.AIRING)
                    SearchFilterType.VOD.name -> selectFilter(SearchFilterType.VOD)
                }
            }
        }
    }

    override fun onPrimaryActionButtonClicked() {
        // Retry clears the stored error, hides it and, if a query was accepted earlier, runs it
        // again as free text.
        errorTypeShown = null
        hideFullscreenError()
        searchQuery?.let { viewModel.setFreeTextSearchPhrase(it) }
    }

    override fun showErrorView(errorType: ErrorType) {
        // Records the error for saving and drops search focus before the base class shows it.
        errorTypeShown = errorType
        binding.searchview.clearFocus()
        super.showErrorView(errorType)
    }

    // endregion

    public fun showAllItems() {
        // Airing groups come before VOD groups, and the headers are concatenated in the same order
        // so each header stays aligned with its group.
        showContentItems(airingAdapters + vodAdapters, airingHeaderAdapters + vodHeaderAdapters)
    }

    public fun showAiringItems() {
        showContentItems(airingAdapters, airingHeaderAdapters)
    }

    public fun showVodItems() {
        // VOD groups are shown without headers when filtered on their own.
        showContentItems(vodAdapters, emptyList())
    }

    /**
     * Points the list at the shared ConcatAdapter and rebuilds it as header, group, spacer for
     * each group, with no spacer after the last one. Example: two groups with headers give H0, A0,
     * space, H1, A1.
     */
    private fun showContentItems(adapters: List<RecyclerView.Adapter<*>>, labels: List<RecyclerView.Adapter<*>>) {
        binding.recyclerviewSearch.layoutManager = concatLinearLayoutManager
        binding.recyclerviewSearch.adapter = concatAdapter
        clearAdapters(concatAdapter)
        val spaceLabel = resources.getDimensionPixelOffset(R.dimen.search_swimlane_margin)

        adapters.forEach { adapter ->
            val index = adapters.indexOf(adapter)

            if (index < labels.size) {
                concatAdapter.addAdapter(labels[index])
            }
            concatAdapter.addAdapter(adapter)

            if (index != adapters.size - 1) {
                concatAdapter.addAdapter(SearchEmptySpaceAdapter(requireContext(), spaceLabel))
            }
        }
    }

    companion object {
        /**
         * Creates a fragment with no arguments; all state comes from the view model and saved
         * state.
         */
        fun newInstance() = SearchFragment()
    }
}
