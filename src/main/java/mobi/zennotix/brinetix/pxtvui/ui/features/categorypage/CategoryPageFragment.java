/*
 * Shows a banner and rows of swimlanes for one CategoryFilter, with skeleton placeholders until
 * the view model's LiveData deliver content. The filter arrives in the argument bundle set by
 * createFragmentForFilter. It is read in create() and handed to the view model in
 * onActivityCreated, after both observers are attached to the view lifecycle. Clicks on items,
 * banner buttons and show-all links are tracked and then routed to the view model, opened in a
 * custom tab, or turned into navigation to a VOD category page. Each swimlanes emission also tries
 * to resolve a pending deeplink swimlane id from a BottomNavigationActivity host into a scroll
 * position.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.categorypage;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing;
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel;
import mobi.zennotix.brinetix.pxtvui.models.digitalcontent.NodeItem;
import mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter;
import mobi.zennotix.brinetix.pxtvui.models.program.Program;
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.NavigationSwimlaneItem;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.Swimlane;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem;
import mobi.zennotix.brinetix.pxtvui.ui.base.activity.BaseActivity;
import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseFragmentViewModelFragment;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.ShowAllClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.vod.VodCategoriesFragment;
import mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes.SwimlaneBannerClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes.SwimlaneBannerView;
import mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes.SwimlaneContainerView;
import mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes.SwimlaneItemClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes.SwimlaneItemViewHolder;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.CampaignProperties;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.PushNotificationTarget;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class CategoryPageFragment extends BaseFragmentViewModelFragment<CategoryPageViewModel> implements SwimlaneItemClickListener, SwimlaneBannerClickListener, ShowAllClickListener {

    /**
     * The activity's intent extras and this fragment's arguments both use this key, which is
     * package-private so the activity can reach it.
     */
    static final String CATEGORY_FILTER = "categoryFilter";
    private static final String TAG = "tag_category_page";
    /**
     * Holds the id of the banner swimlane last reported as available, so repeated emissions of the
     * same banner send the event only once.
     */
    private String latestTrackedSwimlaneBannerId = null;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private CategoryFilter categoryFilter;

    private SwimlaneBannerView swimlaneBannerView;
    private SwimlaneContainerView swimlaneContainerView;
    private ScrollView scrollView;

    /**
     * Same as the two-argument factory with no campaign properties.
     */
    public static CategoryPageFragment createFragmentForFilter(CategoryFilter categoryFilter) {
        return createFragmentForFilter(categoryFilter, null);
    }

    /**
     * The filter goes into the arguments rather than a field because the framework restores
     * arguments when it recreates the fragment.
     */
    public static CategoryPageFragment createFragmentForFilter(CategoryFilter categoryFilter, CampaignProperties campaignProperties) {

        // Argument bundle
        Bundle extras = new Bundle();
        extras.putParcelable(CategoryPageFragment.CATEGORY_FILTER, categoryFilter);

        // Create the fragment and give it the bundle with its arguments
        CategoryPageFragment fragment = new CategoryPageFragment();
        fragment.setArguments(extras);

        if (campaignProperties != null) {
            fragment.setCampaignProperties(campaignProperties);
        }

        return fragment;
    }

    @Override
    protected Class<CategoryPageViewModel> getViewModelClass() {
        return CategoryPageViewModel.class;
    }

    @Override
    protected boolean hasTrackingEnabled() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_hub, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden by a show/hide transaction still receives onResume, so the screen view
        // is counted only while it is visible.
        if (!isHidden())
            trackScreen();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Declared before super.onCreate so onCreateOptionsMenu is called to inflate the hub menu.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_categorypage, container, false);

        toolbar = view.findViewById(R.id.toolbar);
        toolbarTitle = view.findViewById(R.id.toolbar_title);

        swimlaneContainerView = view.findViewById(R.id.swimlanecontainer_categorypage);
        swimlaneBannerView = view.findViewById(R.id.swimlanebanner_categorypage);
        scrollView = view.findViewById(R.id.scrollview_category_page);
        swimlaneBannerView.setSwimlaneBannerClickListener(this);

        // Add skeletons
        swimlaneContainerView.addSkeletons();
        swimlaneBannerView.setSkeleton(Boolean.TRUE);

        setupToolbar();
        // The navigation click only acts when the host is a BottomNavigationActivity, where it
        // defers to that activity's back handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity instanceof BottomNavigationActivity) {
                    activity.onBackPressed();
                }
            }
        });

        return view;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        Bundle extras = this.getArguments();
        // Reads the filter from the arguments set by createFragmentForFilter; onActivityCreated
        // then passes it to the view model and uses it for the title.
        this.categoryFilter = extras.getParcelable(CATEGORY_FILTER);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Observers are bound to the view lifecycle, so they detach when the view is destroyed and
        // attach afresh when it is recreated. They are registered before the load is started.
        viewModel.bannerSwimlane().observe(this.getViewLifecycleOwner(), bannerSwimlaneObserver);
        viewModel.swimlanes().observe(this.getViewLifecycleOwner(), swimlanesObserver);
        viewModel.loadSwimlanesForCategoryFilter(categoryFilter);
        setToolbarTitle();
    }

    @Override
    public void onDestroyView() {
        // The view model is told before the base class tears the view down.
        viewModel.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Other fragments in the same activity may have installed their own toolbar as the action
        // bar, so this one is rebound when the fragment becomes visible again.
        if (!hidden) {
            setupToolbar();
        }
        viewModel.onHiddenChanged(hidden);
        super.onHiddenChanged(hidden);
    }


    private void setToolbarTitle() {
        // Without a filter the title is left empty; toolbarTitle is checked because it only exists
        // once the view has been inflated.
        if (categoryFilter == null) {
            return;
        }

        if (this.toolbarTitle != null) {
            this.toolbarTitle.setText(categoryFilter.getLocalisedLabel(this.getContext()));
        }

    }

    /*
     * SwimlaneItem and Banner click handling and tracking
     */

    @Override
    public void onSwimlaneItemClick(String swimlaneId, SwimlaneItemViewHolder swimlaneItemViewHolder, int position, SwimlaneItem swimlaneItem, String tag) {
        // Inline navigation items behave like show-all links, and isInline = true selects the
        // SwimlaneAllInline tracking action.
        if (swimlaneItem instanceof NavigationSwimlaneItem) {
            this.showAllClicked((NavigationSwimlaneItem) swimlaneItem, true);
            return;
        }

        // A parental-blocked item only opens the unlock dialog and is neither tracked nor opened.
        if (swimlaneItem.getSwimlaneItemIsParentalControlBlocked()) {
            showParentalUnlockDialog();
            return;
        }

        trackSwimlaneItemClicked(swimlaneId, swimlaneItem, position);
        NodeItem nodeItem = swimlaneItem.getSwimlaneObjectAsNodeItem();
        // Items backed by a NodeItem open in a custom tab at their absolute URI; all other items
        // go to the view model.
        if (nodeItem != null) {
            getChromeCustomTabOpener().openCustomTab(requireActivity(), nodeItem.getAbsoluteUri());
        } else {
            viewModel.swimlaneItemClicked(swimlaneItem);
        }

    }

    @Override
    public void onWatchButtonClick(String swimlaneId, SwimlaneItem swimlaneItem) {
        trackWatchButtonClick(swimlaneId, swimlaneItem);
        viewModel.watchButtonClicked(swimlaneItem);
    }

    @Override
    public void onMoreInfoButtonClick(String swimlaneId, SwimlaneItem swimlaneItem) {
        // Unlike the watch button, the more-info button sends no tracking event.
        viewModel.moreInfoButtonClicked(swimlaneItem);
    }

    @Override
    public void onShowAllClick(Swimlane swimlane) {
        // If the swimlane has no show-all item, showAllClicked receives null and returns without
        // doing anything.
        this.showAllClicked(swimlane.getShowAllItem(), false);
    }

    @Override
    public void onPrimaryActionButtonClicked() {
        // Retry after a full-screen error hides the error and reloads the same filter, so
        // loadSwimlanesForCategoryFilter can run more than once.
        super.onPrimaryActionButtonClicked();
        this.hideFullscreenError();
        viewModel.loadSwimlanesForCategoryFilter(categoryFilter);
    }

    private void navigateToVodCategories(String categoryId) {
        Activity activity = getActivity();
        if (activity instanceof BottomNavigationActivity) {
            // The VOD categories page is loaded into the bottom-navigation host under its own tag;
            // any other host ignores the request.
            VodCategoriesFragment fragment = VodCategoriesFragment.newInstance(categoryId);
            ((BottomNavigationActivity) activity).loadFragment(fragment, "tag_vod_category_page");
        }
    }

    private void setupToolbar() {
        ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void showAllClicked(NavigationSwimlaneItem navigationItem, boolean isInline) {
        if (navigationItem == null) {
            return;
        }
        trackShowAllClicked(navigationItem.getContentItemId(), isInline);
        // Tracking is sent before the type is checked. Only VODCATEGORY navigates; UNKNOWN and
        // every other type throw a RuntimeException.
        switch (navigationItem.getNavigationType()) {
            case VODCATEGORY:
                this.navigateToVodCategories(navigationItem.getContentItemId());
                break;
            case UNKNOWN:
                throw new RuntimeException("Unknown navigationtype for: " + navigationItem.toString() + " " + TAG);
            default:
                throw new RuntimeException("Invalid navigationtype: " + navigationItem.getNavigationType().toString() + " " + TAG);
        }
    }

    /**
     * check if some data was available for deeplink, and if the swimlane container has enough data to find the swimlane
     */
    private void checkDeeplinkSwimlaneAndScroll() {
        // Deeplink ids are kept only by a BottomNavigationActivity, so any other host skips the
        // scroll.
        if (!(getActivity() instanceof BottomNavigationActivity)) {
            return;
        }
        BottomNavigationActivity bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        if (bottomNavigationActivity.getDeeplinkSwimlaneId() == null || swimlaneContainerView == null) {
            return;
        }
        final String swimlaneID = bottomNavigationActivity.getDeeplinkSwimlaneId();
        final int absoluteY = swimlaneContainerView.getSwimlaneAbsoluteY(swimlaneID);
        // A result of 0 leaves the id pending, so the next swimlanes emission tries again.
        if (absoluteY == 0) {
            return;
        }
        // A result of -1 means the swimlane was not found; the id is cleared so the lookup is not
        // retried on every later emission.
        if (absoluteY == -1) {
            bottomNavigationActivity.setDeeplinkSwimlaneId(null);
            Log.e(TAG, "Deeplink scrolling to swimlane not possible. Swimlane id" + swimlaneID + " was not found");
            return;
        }
        bottomNavigationActivity.setDeeplinkSwimlaneId(null);
        // The toolbar height is subtracted so the swimlane lands just below it. For example, a
        // swimlane at y = 900 with a 56-pixel toolbar scrolls to 844.
        scrollView.scrollTo(0, absoluteY - toolbar.getHeight());
    }


    /*
     * Observing the viewModel
     */

    Observer<List<Swimlane>> swimlanesObserver = new Observer<List<Swimlane>>() {
        @Override
        public void onChanged(List<Swimlane> swimlanes) {
            if (swimlaneContainerView != null) {
                swimlaneContainerView.updateSwimlanes(swimlanes, CategoryPageFragment.this, CategoryPageFragment.this);
            }
            // The deeplink check runs after the update so the container already holds the new
            // swimlanes when their positions are looked up.
            checkDeeplinkSwimlaneAndScroll();
        }
    };

    Observer<Swimlane> bannerSwimlaneObserver = new Observer<Swimlane>() {
        @Override
        public void onChanged(Swimlane swimlane) {
            if (swimlane != null) {
                trackBannerIsAvailable(swimlane.getId());
                // The availability event fires for every non-null banner. If the first item of a
                // non-empty banner is parental-blocked, the banner is cleared instead of shown.
                if (!swimlane.getContentList().isEmpty() && swimlane.getContentList().get(0) != null && swimlane.getContentList().get(0).getSwimlaneItemIsParentalControlBlocked()) {
                    swimlaneBannerView.setSwimlaneObject(getContext(), null);
                } else {
                    swimlaneBannerView.setSwimlaneObject(getContext(), swimlane);
                }
            } else {
                // A null swimlane is passed through unchanged, which hands the banner view no
                // content.
                swimlaneBannerView.setSwimlaneObject(getContext(), swimlane);
            }
        }

    };

    /*
     * Tracking
     */

    @Override
    public TrackState getAnalyticsTrackState() {
        // The category page reports HOMESCREEN as its track state, and the tracking builders below
        // use the HOMESCREEN screen name and category.
        return TrackState.HOMESCREEN;
    }

    @Override
    public PushNotificationTarget getPushNotificationTarget() {
        return PushNotificationTarget.CATEGORY;
    }

    @Override
    public TrackingData.Builder getTrackingDataBuilderForScreen() {
        // Layer 3 joins the filter id and category; for example, filter id 42 with category X
        // gives "42 - X".
        return TrackingData.startScreenWithDefaults(getAnalyticsTrackState())
                .setPreviousScreen(AdobeTrackingHelper.getPreviousScreen())
                .setCampaignId(getCampaignProperties(), getPushNotificationTarget())
                .setScreenCategoryLayer3(categoryFilter.getId() + " - " + categoryFilter.getCategory().toString());
    }

    private void trackSwimlaneItemClicked(String swimlaneId, SwimlaneItem swimlaneItem, int index) {
        Channel channel = null;
        Program program = null;

        // Airings supply both channel and program, recordings supply them through their airing,
        // and other content types leave both null, so empty strings are sent.
        switch (swimlaneItem.getSwimlaneContentType()) {
            case SWIMLANE_TYPE_AIRING:
                Airing airing = swimlaneItem.getSwimlaneObjectAsAiring();
                if (airing != null) {
                    channel = airing.getChannel();
                    program = airing.getProgram();
                }
                break;
            case SWIMLANE_TYPE_CHANNEL:
                channel = swimlaneItem.getSwimlaneObjectAsChannel();
                break;
            case SWIMLANE_TYPE_PROGRAM:
                program = swimlaneItem.getSwimlaneObjectAsProgram();
                break;
            case SWIMLANE_TYPE_RECORDING:
                Recording recording = swimlaneItem.getSwimlaneObjectAsRecording();
                if (recording != null) {
                    airing = recording.getAiring();
                    if (airing != null) {
                        channel = airing.getChannel();
                        program = airing.getProgram();
                    }
                }
                break;
        }

        String channelId = channel != null ? channel.getId() : "";
        String programId = program != null ? program.getId() : "";

        AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(new TrackAction.SwimlaneItemClick())
                .setScreenName(ScreenName.HOMESCREEN)
                .setScreenCategoryLayer2(ScreenCategory.HOMESCREEN)
                .setScreenCategoryLayer3(categoryFilter.getId() + " - " + categoryFilter.getCategory().name())
                .setScreenCategoryLayer4(swimlaneId)
                .setProgramIndex(index)
                .setProgramChannel(channelId)
                .setProgramName(programId)
                .build());
    }

    private void trackWatchButtonClick(String swimlaneId, SwimlaneItem swimlaneItem) {
        Program program = null;

        // Only airing-backed items yield a program here; any other item reports an empty program
        // id.
        Airing airing = swimlaneItem.getSwimlaneObjectAsAiring();
        if (airing != null) {
            program = airing.getProgram();
        }

        String programId = program != null ? program.getId() : "";

        AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(new TrackAction.SwimlaneBannerWatchClick())
                .setScreenName(ScreenName.HOMESCREEN)
                .setScreenCategoryLayer2(ScreenCategory.HOMESCREEN)
                .setScreenCategoryLayer3(categoryFilter.getId() + " - " + categoryFilter.getCategory().name())
                .setScreenCategoryLayer4(swimlaneId)
                .setProgramName(programId)
                .build());
    }

    private void trackBannerIsAvailable(String swimlaneId) {
        // Only consecutive repeats are suppressed. For the banner ids A, A, B, A, three events are
        // sent.
        if (swimlaneId != null && (!swimlaneId.equals(latestTrackedSwimlaneBannerId))) {
            AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(new TrackAction.SwimlaneBannerAvailable())
                    .setScreenName(ScreenName.HOMESCREEN)
                    .setScreenCategoryLayer2(ScreenCategory.HOMESCREEN)
                    .setScreenCategoryLayer3(categoryFilter.getId() + " - " + categoryFilter.getCategory().name())
                    .setScreenCategoryLayer4(swimlaneId)
                    .build());
            latestTrackedSwimlaneBannerId = swimlaneId;
        }

    }

    private void trackShowAllClicked(String swimlaneId, boolean isInline) {
        TrackAction trackAction;
        // The inline flag picks the action: true for navigation items inside a swimlane, false for
        // the swimlane's own show-all link.
        if (isInline) {
            trackAction = new TrackAction.SwimlaneAllInline();
        } else {
            trackAction = new TrackAction.SwimlaneAll();
        }
        AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(trackAction)
                .setScreenName(ScreenName.HOMESCREEN)
                .setScreenCategoryLayer2(ScreenCategory.HOMESCREEN)
                .setScreenCategoryLayer3(categoryFilter.getId() + " - " + categoryFilter.getCategory().name())
                .setScreenCategoryLayer4(swimlaneId)
                .build());
    }
}
