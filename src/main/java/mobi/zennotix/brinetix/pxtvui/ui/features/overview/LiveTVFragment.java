/*
 * Shows the live TV overview: a grid of channels under a scrollable row of category filter
 * buttons, with skeleton placeholders while data loads. The view model's filters feed the radio
 * group, and its channels feed the grid adapter. Checking a filter shows the skeleton again and
 * asks the view model for that category, and the channels observer later hides it. A start channel
 * id, from the fragment arguments or from a deeplink on the hosting activity, is scrolled to once
 * the channels are known and then cleared. Tapping a channel is either tracked and passed to the
 * view model, or answered with a parental unlock dialog.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.overview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.channel.AllChannelsChannel;
import mobi.zennotix.brinetix.pxtvui.models.channel.BaseChannel;
import mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter;
import mobi.zennotix.brinetix.pxtvui.ui.base.activity.BaseActivity;
import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseFragmentViewModelFragment;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.ChannelAdapterClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.Skeleton;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.SkeletonScreen;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.CategoryFilterRadioButton;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity;
import mobi.zennotix.brinetix.pxtvui.utils.collections.ListUtils;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.PushNotificationTarget;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class LiveTVFragment extends BaseFragmentViewModelFragment<AllChannelsViewModel>
    implements ChannelAdapterClickListener<AllChannelsChannel>, RadioGroup.OnCheckedChangeListener {

    private RecyclerView channelRecyclerView;
    private Toolbar toolbar;
    private AllChannelsRecyclerViewAdapter adapter;
    private GridLayoutManager layoutManager;
    private TextView emptyCategoryTextView;
    private AllChannelsRadioGroup filterRadioGroup;
    private HorizontalScrollView scrollView;
    private String startChannelId;
    private SkeletonScreen skeletonScreenChannels;
    /**
     * Stays true only until the first non-empty channel list arrives; it stays false when the view
     * model already had channels at creation.
     */
    private boolean firstLoad = true;
    /**
     * Lets one resume skip taking over the action bar when the fragment was not visible at save
     * time.
     */
    private boolean shouldSetupToolbar = true;

    /**
     * Read back in create, so a start channel passed here is scrolled to once channels load.
     */
    public static LiveTVFragment createFragmentForStartChannelId(final String startChannelId) {
        final Bundle arguments = new Bundle();
        arguments.putString("live_tv_start_channel_id", startChannelId);
        final LiveTVFragment fragment = new LiveTVFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data is loaded only when the view model has no channel list yet. A retained list skips
        // the reload and clears firstLoad, so the observer's first callback does not scroll again.
        if (viewModel != null && viewModel.channels().getValue() == null) {
            viewModel.reloadData();
        } else {
            firstLoad = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_tv, container, false);

        channelRecyclerView = view.findViewById(R.id.recyclerview_overview);
        toolbar = view.findViewById(R.id.toolbar);
        filterRadioGroup = view.findViewById(R.id.radio_group);
        emptyCategoryTextView = view.findViewById(R.id.textview_live_tv_empty_category);
        scrollView = view.findViewById(R.id.scrollview_category);

        filterRadioGroup.setOnCheckedChangeListener(this);
        // Placeholder filter buttons fill the row until the filters observer supplies real ones.
        filterRadioGroup.addSkeletons();

        layoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.all_channels_span_count), LinearLayoutManager.VERTICAL, false);
        channelRecyclerView.setLayoutManager(layoutManager);
        adapter = new AllChannelsRecyclerViewAdapter(this);
        channelRecyclerView.setAdapter(adapter);

        final int skeletonChannelCount = getResources().getInteger(R.integer.skeleton_fake_channels_count);
        skeletonScreenChannels = Skeleton.createSkeletonWithDefaultAnimation(channelRecyclerView, adapter,
            new AllChannelsSkeletonRecyclerViewAdapter(), skeletonChannelCount, R.layout.swimlane_vertical_channel_layout_skeleton);

        // If the adapter already holds more than one item, the channel skeleton is hidden at once
        // rather than waiting for the observer.
        if (adapter.getItemCount() > 1) {
            skeletonScreenChannels.hide();
        }

        return view;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        if (getArguments() != null) {
            startChannelId = getArguments().getString("live_tv_start_channel_id");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Bound to the view lifecycle so callbacks stop with this view; filters are observed first
        // so filter buttons exist before channel results check which one is checked.
        viewModel.filters().observe(getViewLifecycleOwner(), getFiltersObserver);
        viewModel.channels().observe(getViewLifecycleOwner(), getChannelsObserver);

    }

    @Override
    public void onDestroyView() {
        viewModel.filters().removeObserver(getFiltersObserver);
        viewModel.channels().removeObserver(getChannelsObserver);
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The span count resource can differ per configuration. Setting the same adapter again
        // makes the RecyclerView drop its views and create new ones, so the skeleton and tile
        // widths are computed again.
        layoutManager.setSpanCount(getResources().getInteger(R.integer.all_channels_span_count));
        channelRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves whether the fragment was visible; a hidden fragment restored with the activity
        // then leaves the toolbar alone on its next resume.
        outState.putBoolean("should_setup_toolbar", isVisible());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            shouldSetupToolbar = savedInstanceState.getBoolean("should_setup_toolbar", true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The skip applies to one resume only; after it the flag returns to true.
        if (shouldSetupToolbar) {
            setupToolbar();
        } else {
            //Reset state on next resume.
            shouldSetupToolbar = true;
        }

        if (!isHidden()) {
            trackScreen();
        }

        // Picks up a deeplinked channel each time the screen resumes.
        checkDeeplinkChannelIdAndScroll();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        // The toolbar is set before super so that becoming visible again restores this screen's
        // action bar.
        if (!hidden) {
            setupToolbar();
        }

        super.onHiddenChanged(hidden);

        viewModel.onHiddenChanged(hidden);
        checkDeeplinkChannelIdAndScroll();
    }

    @NonNull
    @Override
    public TrackState getAnalyticsTrackState() {
        return TrackState.LIVE_TV;
    }

    @Override
    public PushNotificationTarget getPushNotificationTarget() {
        return PushNotificationTarget.LIVE_TV;
    }

    @Override
    public TrackingData.Builder getTrackingDataBuilderForScreen() {
        //We get the layer-3 filter
        String layer3 = "";
        // If several filters report selected, the last one wins; the enum name is used here, while
        // channel clicks use the localised label.
        List<CategoryFilter> categories = viewModel.filters().getValue();
        if (categories != null) {
            for (CategoryFilter category : categories) {
                if (category.isSelected()) {
                    layer3 = category.getCategory().name();
                }
            }
        }
        return TrackingData.startScreenWithDefaults(getAnalyticsTrackState())
            .setCampaignId(getCampaignProperties(), getPushNotificationTarget())
            .setPreviousScreen(AdobeTrackingHelper.getPreviousScreen())
            .setScreenCategoryLayer3(layer3);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Skeleton buttons have no category filter and an empty group has no buttons, so neither
        // triggers a request; the isChecked test ignores callbacks for a button that is not
        // checked.
        if (!(group instanceof AllChannelsRadioGroup)) {
            return;
        }
        RadioGroup radioGroup = group;
        if (((AllChannelsRadioGroup) radioGroup).getFilterRadioButtons().size() == 0) {
            return;
        }
        CategoryFilterRadioButton categoryFilterRadioButton = radioGroup.findViewById(checkedId);
        if (categoryFilterRadioButton != null && categoryFilterRadioButton.getCategoryFilter() != null && categoryFilterRadioButton.isChecked()) {
            // The skeleton and empty message are reset before the request, and the channels
            // observer hides the skeleton when the result arrives.
            skeletonScreenChannels.show();
            emptyCategoryTextView.setVisibility(View.GONE);
            final CategoryFilter categoryFilter = categoryFilterRadioButton.getCategoryFilter();
            viewModel.onFilterSelected(categoryFilter);
            scrollToCategoryFilter(categoryFilterRadioButton);
        }
    }

    @Override
    public void onChannelClicked(int position, AllChannelsChannel channel) {
        onChannelSelected(getContext(), position, channel);
    }

    @Override
    public void onPrimaryActionButtonClicked() {
        hideFullscreenError();
        viewModel.reloadData();
    }

    @Override
    protected Class<AllChannelsViewModel> getViewModelClass() {
        return AllChannelsViewModel.class;
    }

    @Override
    protected boolean hasTrackingEnabled() {
        return true;
    }

    /**
     * An empty list shows the checked filter's own empty message. A non-empty first result scrolls
     * to the start channel. Every result hides the channel skeleton.
     */
    private final Observer<List<AllChannelsChannel>> getChannelsObserver = new Observer<List<AllChannelsChannel>>() {
        @Override
        public void onChanged(List<AllChannelsChannel> allChannelsChannels) {
            adapter.submitChannels(allChannelsChannels);
            if (ListUtils.isEmpty(allChannelsChannels)) {
                for (CategoryFilterRadioButton categoryFilterRadioButton : filterRadioGroup.getFilterRadioButtons()) {
                    if (categoryFilterRadioButton.isChecked()) {
                        //show no content message
                        emptyCategoryTextView.setText(categoryFilterRadioButton.getCategoryFilter().getEmptyMessage(emptyCategoryTextView.getContext()));
                        emptyCategoryTextView.setVisibility(View.VISIBLE);
                    }
                }
            } else if (firstLoad){
                scrollToStartChannel();
                firstLoad = false;
            }
            skeletonScreenChannels.hide();
        }
    };

    private final Observer<List<CategoryFilter>> getFiltersObserver = new Observer<List<CategoryFilter>>() {
        @Override
        public void onChanged(List<CategoryFilter> categoryFilters) {
            //update the category radio button labels
            filterRadioGroup.setCategoryFilters(categoryFilters);
        }
    };

    /**
     * Scrolls the filter row just enough to show the whole button. With a 400 px wide row scrolled
     * to 100, a button at x = 450, 80 wide with 10 end padding, gives deltaXRight = 440, so the
     * row scrolls right by 40. A button at x = 60 gives deltaXLeft = -40, so it scrolls left by
     * 40.
     */
    private void scrollToCategoryFilter(CategoryFilterRadioButton radioButton) {
        if (scrollView == null) {
            return;
        }
        final int scrollViewWidth = scrollView.getMeasuredWidth();
        final int checkedRadioButtonXLeft = (int) radioButton.getX();
        final int checkedRadioButtonXRight = (int) radioButton.getX() + radioButton.getMeasuredWidth() + radioButton.getPaddingEnd();
        final int scrollViewXOffset = scrollView.getScrollX();
        final int deltaXLeft = checkedRadioButtonXLeft - scrollViewXOffset;
        final int deltaXRight = checkedRadioButtonXRight - scrollViewXOffset;

        // A one-pixel tolerance keeps a button already at the left edge from scrolling.
        if (deltaXLeft < -1) {
            scrollView.smoothScrollBy(deltaXLeft, 0);
        } else if (deltaXRight > scrollViewWidth){
            scrollView.smoothScrollBy(deltaXRight - scrollViewWidth, 0);
        }
    }

    /**
     * Does nothing until channels are loaded. After a search of the loaded list, the id is cleared
     * whether or not a channel matched, so the scroll happens once.
     */
    protected void scrollToStartChannel() {
        if (startChannelId == null){
            return;
        }
        List<AllChannelsChannel> channels = viewModel.channels().getValue();
        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                final BaseChannel channel = channels.get(i);
                if (startChannelId.equals(channel.getId())) {
                    int position = i;
                    // Targets the item one row earlier so the row above stays visible: with 3
                    // spans, index 7 scrolls to position 4, while index 1 stays 1.
                    if (i >= layoutManager.getSpanCount()) {
                        position = i - layoutManager.getSpanCount();
                    }
                    final int finalPosition = position;
                    // Posted so the scroll runs after the grid has laid out the newly submitted
                    // items.
                    channelRecyclerView.post(() -> layoutManager.scrollToPositionWithOffset(finalPosition, 0));
                    // Highlights the actual channel index, not the scroll position.
                    adapter.setSelectedPosition(i);
                    break;
                }
            }
            startChannelId = null;
        }
    }

    /**
     * Set the default toolbar.
     */
    private void setupToolbar() {
        // Requires the fragment to be attached to a BaseActivity; the cast fails otherwise.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.setSupportActionBar(toolbar);
        final ActionBar supportActionBar = baseActivity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(false);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void checkDeeplinkChannelIdAndScroll() {
        if (!(getActivity() instanceof BottomNavigationActivity)) {
            return;
        }
        final BottomNavigationActivity activity = (BottomNavigationActivity) getActivity();
        // A start channel still pending takes priority over the deeplink value.
        if (startChannelId == null || startChannelId.isEmpty()) {
            startChannelId = activity.getDeeplinkLiveTvChannelId();
        }
        scrollToStartChannel();
    }

    public void onChannelSelected(Context context, int position, AllChannelsChannel channel) {
        // A channel whose program visibility forbids the stream opens the parental unlock dialog;
        // a missing visibility is treated as allowed.
        if (channel.getProgramMetaVisibility() != null && !channel.getProgramMetaVisibility().getShouldShowStream()) {
            showParentalUnlockDialog();
        } else {
            String layer3 = "";
            List<CategoryFilter> categories = viewModel.filters().getValue();
            // A null filter list gives an empty layer 3 value.
            for (CategoryFilter category : ListUtils.emptyIfNull(categories)) {
                if (category.isSelected()) {
                    layer3 = category.getLocalisedLabel(context);
                }
            }
            AdobeTrackingHelper.track(
                TrackingData.startActionWithDefaults(new TrackAction.LiveTVChooseProgram())
                    .setScreenName(ScreenName.LIVE_TV)
                    .setScreenCategoryLayer2(ScreenCategory.LIVE_TV)
                    .setScreenCategoryLayer3(layer3)
                    .setProgramChannel(channel.getName())
                    .setProgramName(channel.getProgramTitle())
                    .setProgramIndex(position)
                    .build()
            );

            // The view model handles the click only after tracking, and only for channels that may
            // be streamed.
            viewModel.channelClicked(channel.getId());
        }
    }
}
