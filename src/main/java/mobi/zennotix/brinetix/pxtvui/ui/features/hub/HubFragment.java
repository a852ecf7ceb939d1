/*
 * Shows the Hub tab by binding HubViewModel state to swimlane, banner, category and rating views.
 * onCreateView inflates the layout and shows skeleton placeholders, and onActivityCreated attaches
 * one observer per LiveData stream, each of which pushes new values into its view. Clicks on
 * swimlane items, banner buttons, category chips and show-all links either go to the view model or
 * navigate through BottomNavigationActivity, and most of them also send an AdobeTrackingHelper
 * event. Pending deeplink ids live on BottomNavigationActivity and are used up here: the category
 * id once filters are known, and the swimlane id once swimlane positions can be measured.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.hub;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.AppRatingResult;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.enums.UserType;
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
import mobi.zennotix.brinetix.pxtvui.ui.features.categorypage.CategoryPageFragment;
import mobi.zennotix.brinetix.pxtvui.ui.features.series.SeriesDetailsActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.LogoutState;
import mobi.zennotix.brinetix.pxtvui.ui.features.splash.SplashActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.vod.VodCategoriesFragment;
import mobi.zennotix.brinetix.pxtvui.ui.features.webview.WebViewActivity;
import mobi.zennotix.brinetix.pxtvui.ui.views.apprating.AppRatingView;
import mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes.SwimlaneBannerClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes.SwimlaneBannerView;
import mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes.SwimlaneCategoryContainerView;
import mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes.SwimlaneContainerView;
import mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes.SwimlaneItemClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes.SwimlaneItemViewHolder;
import mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes.SwimlaneParentScrollView;
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils;
import mobi.zennotix.brinetix.pxtvui.utils.intent.IntentUtils;
import mobi.zennotix.brinetix.pxtvui.utils.preferences.PreferencesHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.PushNotificationTarget;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;
import mobi.zennotix.brinetix.pxtvui.utils.views.ViewUtils;

/**
 * Extension of {@link Fragment} that shows the content of the Hub tab
 */
public class HubFragment extends BaseFragmentViewModelFragment<HubViewModel> implements AppRatingView.Listener, SwimlaneItemClickListener, SwimlaneBannerClickListener, SwimlaneCategoryClickListener, ShowAllClickListener {
    /**
     * Used as the log tag and also appended to the messages of the exceptions thrown in
     * showAllClicked.
     */
    private static final String TAG_LOG = "tag_home";
    /**
     * Bundle key under which createForUserType stores UserType.value() and create reads it back.
     */
    private static final String ARG_USER_TYPE = "user_type";

    private Toolbar toolbar;
    private SwimlaneBannerView swimlaneBannerView;
    private SwimlaneContainerView swimlaneContainerView;
    private SwimlaneCategoryContainerView swimlaneCategoryContainerView;
    private SwimlaneParentScrollView scrollView;
    private AppRatingView appRatingView;
    private ImageView heartbeatBanner;

    /**
     * Parsed from the arguments bundle in create.
     */
    private UserType currentUserType;
    /**
     * True by default. When restored from saved state it holds whether the fragment was visible at
     * save time. A false value makes onResume skip toolbar setup once and then reset the flag to
     * true.
     */
    private boolean shouldSetupToolbar = true;

    /**
     * Keeps track of the latest Id of a swimlane banner content to be able to detect if a new banner appears when updating happens
     */
    private String latestTrackedSwimlaneBannerId = null;

    /**
     * Puts the user type into the arguments bundle rather than a field, because the framework
     * re-instantiates fragments through the no-arg constructor and keeps only their arguments.
     */
    public static HubFragment createForUserType(UserType userType) {
        Bundle args = new Bundle();
        args.putString(ARG_USER_TYPE, userType.value());
        HubFragment hubFragment = new HubFragment();
        hubFragment.setArguments(args);

        return hubFragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_hub, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before the base onCreate so the host knows to call onCreateOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);

        // Load data upon startup, when no swimlanes have been loaded yet
        if (viewModel != null && viewModel.swimlanes().getValue() == null) {
            viewModel.reloadData();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_hub, container, false);

        toolbar = rootView.findViewById(R.id.toolbar);
        heartbeatBanner = rootView.findViewById(R.id.heartbeat_banner);
        appRatingView = rootView.findViewById(R.id.app_rating);
        swimlaneContainerView = rootView.findViewById(R.id.hub_swimlanes_container);
        swimlaneBannerView = rootView.findViewById(R.id.hub_swimlane_banner);
        swimlaneCategoryContainerView = rootView.findViewById(R.id.linearlayout_category_container);
        scrollView = rootView.findViewById(R.id.scrollview_hub);

        heartbeatBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The language is read at click time. French ("fr") selects one page and every
                // other language falls back to the second. The chosen page opens in
                // WebViewActivity under the heartbeat title.
                String lang = Locale.getDefault().getLanguage();
                String url;
                switch (lang) {
                    case "fr":
                        url = "https://www.provider.example/tv/fr/sports/football/euro-2020/heartbeat?v1=pns&v3=tv&v6=tv-euro2020-heartbeat-app&v7=res-tv-sports";
                        break;
                    default:
                        url = "https://www.provider.example/tv/nl/sport/voetbal/euro-2020/heartbeat?v1=pns&v3=tv&v6=tv-euro2020-heartbeat-app&v7=res-tv-sports";
                        break;
                }
                startActivity(WebViewActivity.getIntent(getContext(), getString(R.string.heartbeat_screen_title), url));
            }
        });

        appRatingView.setListener(this);
        swimlaneBannerView.setSwimlaneBannerClickListener(this);
        // Skeleton placeholders fill the swimlanes, categories and banner until the observers
        // registered in onActivityCreated deliver real data.
        swimlaneContainerView.addSkeletons();
        swimlaneCategoryContainerView.addSkeletons();
        swimlaneBannerView.setSkeleton(true);
        swimlaneCategoryContainerView.setCategoryClickListener(this);
        return rootView;
    }

    @Override
    protected void create(@Nullable Bundle arguments) {
        super.create(arguments);

        // Relies on the arguments set by createForUserType; without them getArguments() would be
        // null here.
        currentUserType = UserType.getUserTypeFromValue(getArguments().getString(ARG_USER_TYPE));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Observers are bound to the view lifecycle, so they detach when the view is destroyed and
        // are not duplicated when a new view is created. They are registered after onCreateView,
        // so every view field is already bound when the first value arrives.
        viewModel.appRatingVisible().observe(getViewLifecycleOwner(), appRatingVisibleObserver);
        viewModel.swimlanes().observe(getViewLifecycleOwner(), swimlaneDataObserver);
        viewModel.bannerSwimlane().observe(getViewLifecycleOwner(), swimlaneBannerDataObserver);
        viewModel.categoryFilters().observe(getViewLifecycleOwner(), swimlaneCategoryFiltersObserver);
        viewModel.navigateToSeriesDetail().observe(getViewLifecycleOwner(), navigateToSeriesDetailObserver);
        viewModel.getLogoutFlowState().observe(getViewLifecycleOwner(), getLogoutStateObserver);
        viewModel.heartbeatBannerUrl().observe(getViewLifecycleOwner(), heartbeatBannerUrlObserver);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Records whether the fragment is visible at save time. A hidden tab therefore restores
        // false and does not take over the action bar on its next resume.
        outState.putBoolean("should_setup_toolbar", isVisible());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The bundle is null on first creation, and the default of true is kept.
        if (savedInstanceState != null) {
            shouldSetupToolbar = savedInstanceState.getBoolean("should_setup_toolbar", true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips setup exactly once when the restored state said the fragment was not visible, then
        // re-arms the flag so later resumes set the toolbar up again.
        if (shouldSetupToolbar) {
            setupToolbar();
        } else {
            shouldSetupToolbar = true;
        }

        // Hidden tab fragments also resume along with the activity, so only the visible one
        // records a screen view.
        if (!isHidden()) {
            trackScreen();
        }

        // Checked on every resume in case the activity received a category deeplink while this
        // fragment was already created.
        checkDeeplinkCategoryAndOpenCategoryPage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On becoming visible again the fragment reinstalls its own toolbar as the support action
        // bar and consumes any pending category deeplink. The view model is told about both
        // showing and hiding.
        if (!hidden) {
            setupToolbar();
            checkDeeplinkCategoryAndOpenCategoryPage();
        }

        super.onHiddenChanged(hidden);
        viewModel.onHiddenChanged(hidden);
    }

    @Override
    public void onPrimaryActionButtonClicked() {
        // Retry from the fullscreen error: the error is dismissed first, then the view model
        // reloads.
        hideFullscreenError();
        reloadData();
    }

    @Override
    protected void showErrorView(@NonNull ErrorType errorType) {
        super.showErrorView(errorType);
        // While the error is shown the toolbar uses the error-state colour; hideFullscreenError
        // restores toolbar_background.
        toolbar.setBackgroundResource(R.color.secondary_00_white_00);
    }

    @Override
    protected void hideFullscreenError() {
        // Dismissing an ACCOUNT_CONFIGURATION error also logs the user off. The outcome arrives
        // through getLogoutStateObserver.
        if (viewModel.getFullScreenError().getValue().equals(ErrorType.ACCOUNT_CONFIGURATION)) {
            viewModel.logOffUser();
        }
        super.hideFullscreenError();
        toolbar.setBackgroundResource(R.color.toolbar_background);
    }

    @Override
    public void onShowAllClick(Swimlane swimlane) {
        // A header "show all" passes isInline false and is tracked as SwimlaneAll. An inline
        // navigation item passes true.
        showAllClicked(swimlane.getShowAllItem(), false);
    }

    @Override
    protected Class<HubViewModel> getViewModelClass() {
        return HubViewModel.class;
    }

    private void navigateToSeriesDetail(HubViewModel.HubNavigationParams params) {
        // The id from the navigation params is used as the recording id for the series details
        // screen.
        startActivity(SeriesDetailsActivity.IntentBuilder.getBuilder()
                .withRecordingId(params.getId())
                .build(getContext()));
    }

    @Override
    public void onSwimlaneItemClick(String swimlaneId, SwimlaneItemViewHolder swimlaneItemViewHolder, int position, SwimlaneItem swimlaneItem, String title) {
        // Order matters. Navigation items are handled before the parental check, and a blocked
        // item only shows the unlock dialog and returns without tracking. Node items open their
        // absolute URI in a custom tab, and all other items go to the view model. Only these last
        // two paths are tracked.
        if (swimlaneItem instanceof NavigationSwimlaneItem) {
            showAllClicked((NavigationSwimlaneItem) swimlaneItem, true);
            return;
        }
        if (swimlaneItem.getSwimlaneItemIsParentalControlBlocked()) {
            showParentalUnlockDialog();
            return;
        }
        NodeItem nodeItem = swimlaneItem.getSwimlaneObjectAsNodeItem();
        if (nodeItem != null) {
            getChromeCustomTabOpener().openCustomTab(requireActivity(), nodeItem.getAbsoluteUri());
        } else {
            viewModel.swimlaneItemClicked(swimlaneItem);
        }
        trackSwimlaneItemClicked(swimlaneId, swimlaneItem, position);
    }

    @Override
    public void onSwimlaneCategoryClick(CategoryFilter filter) {
        createAndLoadCategoryFragment(filter);
    }

    @Override
    public void onWatchButtonClick(String swimlaneId, SwimlaneItem swimlaneItem) {
        // The event is tracked before the view model reacts. The more-info button below sends no
        // tracking event.
        trackWatchButtonClick(swimlaneId, swimlaneItem);
        viewModel.watchButtonClicked(swimlaneItem);
    }

    @Override
    public void onMoreInfoButtonClick(String swimlaneId, SwimlaneItem swimlaneItem) {
        viewModel.moreInfoButtonClicked(swimlaneItem);
    }

    @Override
    public void onAppRatingResult(AppRatingResult appRatingResult) {
        viewModel.onAppRatingResult(appRatingResult);
    }

    @Override
    public void onOpenStoreRequested() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // setPackage limits the view intent to the Play Store app instead of offering a chooser.
        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID"));
        i.setPackage("com.android.vending");
        IntentUtils.tryStartIntent(getContext(), i);
    }

    private void setupToolbar() {
        ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void reloadData() {
        // Null-guarded like the check in onCreate, so a retry before the view model exists does
        // nothing.
        if (viewModel != null) {
            viewModel.reloadData();
        }
    }

    /**
     * A null item is ignored. The click is tracked before navigation, and only VODCATEGORY leads
     * anywhere; UNKNOWN and every other type throw a RuntimeException with the item or type in the
     * message.
     */
    private void showAllClicked(final NavigationSwimlaneItem navigationSwimlaneItem, final boolean isInline) {
        if (navigationSwimlaneItem != null) {
            trackShowAllClicked(navigationSwimlaneItem.getContentItemId(), isInline);
            switch (navigationSwimlaneItem.getNavigationType()) {
                case VODCATEGORY:
                    navigateToVodCategories(navigationSwimlaneItem.getContentItemId());
                    break;
                case UNKNOWN:
                    throw new RuntimeException("Unknown navigationtype for: " + navigationSwimlaneItem.toString() + " " + TAG_LOG);
                default:
                    throw new RuntimeException("Invalid navigationtype: " + navigationSwimlaneItem.getNavigationType().toString() + " " + TAG_LOG);
            }
        }
    }

    private void navigateToVodCategories(String contentItemId) {
        // Navigation happens only inside BottomNavigationActivity; with any other host the click
        // has no visible effect.
        if (getActivity() instanceof BottomNavigationActivity) {
            VodCategoriesFragment vodCategoriesFragment = VodCategoriesFragment.newInstance(contentItemId);
            ((BottomNavigationActivity) getActivity()).loadFragment(vodCategoriesFragment, "tag_vod_category_page");
        }
    }

    private void onLogoutFailure() {
        // Logout failure is reported through the same dialog as a login failure.
        showDialogError(ErrorType.LOGIN_FAILURE);
    }

    private void onLogoutSuccess() {
        // After logout the terms-and-conditions flag is reset, so acceptance is asked again. The
        // app restarts at the splash screen and this activity is finished.
        PreferencesHelper.resetTermsAndConditionsAccepted(getContext());
        startActivity(SplashActivity.getIntent(getContext()));
        getActivity().finish();
    }

    /**
     * Search the list of {@link CategoryFilter}s for a {@link CategoryFilter} that matches the given id,
     * Returns null if no {@link CategoryFilter} was found
     */
    private CategoryFilter getCategoryFilterByCategoryId(List<CategoryFilter> categoryFilters, String id) {
        // The comparison is case-insensitive and the first match wins. For example, id "Sport"
        // matches a filter with id "sport".
        for (CategoryFilter categoryFilter : categoryFilters) {
            if (categoryFilter.getId().toLowerCase().equals(id.toLowerCase())) {
                return categoryFilter;
            }
        }

        return null;
    }

    private void createAndLoadCategoryFragment(CategoryFilter categoryFilter) {
        if (getActivity() instanceof BottomNavigationActivity) {
            CategoryPageFragment categoryPageFragment = CategoryPageFragment.createFragmentForFilter(categoryFilter, getCampaignProperties());
            ((BottomNavigationActivity) getActivity()).loadFragment(categoryPageFragment, "tag_category_page");
        }
    }

    /**
     * Should be called whenever the user may have clicked on a filter category deeplink.
     * If the deeplink is present, the corresponding categorypage will be opened.
     */
    private void checkDeeplinkCategoryAndOpenCategoryPage() {
        // Returns early unless the host is BottomNavigationActivity and holds a pending category
        // id.
        if (!(getActivity() instanceof BottomNavigationActivity)) {
            return;
        }

        BottomNavigationActivity bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        if (bottomNavigationActivity.getDeeplinkCategoryId() == null) {
            return;
        }

        String deeplinkFilterCategoryId = bottomNavigationActivity.getDeeplinkCategoryId();
        List<CategoryFilter> categoryFilters =  swimlaneCategoryContainerView.getCategoryFilters();
        // Null means the category view has not received filters yet. The deeplink id stays pending
        // so the filter observer can retry it.
        if (categoryFilters == null) {
            return;
        }
        CategoryFilter filter = getCategoryFilterByCategoryId(categoryFilters, deeplinkFilterCategoryId);
        // The id is cleared whether or not a match is found, so a deeplink opens at most one
        // category page and an unknown id is only logged once.
        bottomNavigationActivity.setDeeplinkCategoryId(null);
        if (filter != null) {
            createAndLoadCategoryFragment(filter);
        } else {
            Log.e(TAG_LOG, "Category -" + deeplinkFilterCategoryId + "- from deeplink was not found");
        }
    }

    /**
     * Checks if we need to scroll down to a swimlane defined by the deeplink swimlane id
     */
    private void checkDeeplinkSwimlaneAndScroll() {
        if (!(getActivity() instanceof BottomNavigationActivity)) {
            return;
        }
        BottomNavigationActivity bottomNavigationActivity = (BottomNavigationActivity)getActivity();
        // Also waits while the fragment is hidden, keeping the swimlane id pending until a later
        // swimlane update finds the tab visible.
        if (bottomNavigationActivity == null || bottomNavigationActivity.getDeeplinkSwimlaneId() == null || swimlaneContainerView == null || isHidden()) {
            return;
        }

        String swimlaneId = bottomNavigationActivity.getDeeplinkSwimlaneId();
        // Per the checks below, 0 means the swimlane is not laid out yet and -1 means no swimlane
        // has that id.
        int absoluteY = swimlaneContainerView.getSwimlaneAbsoluteY(swimlaneId);

        // not initialized yet
        if (absoluteY == 0) {
            // The id is kept, so the next swimlane update tries again.
            return;
        }

        // not found
        if (absoluteY == -1) {
            // An unknown id is cleared so it is not retried on every update.
            bottomNavigationActivity.setDeeplinkSwimlaneId(null);
            Log.e(TAG_LOG, "Deeplink scrolling to swimlane not possible. Swimlane id" + swimlaneId + " was not found");
            return;
        }

        // found
        bottomNavigationActivity.setDeeplinkSwimlaneId(null);
        // Example: a swimlane at y=800 under a 150px toolbar scrolls to 650, so the swimlane is
        // not covered by the toolbar.
        scrollView.scrollTo(0, absoluteY - toolbar.getHeight()); // The scroll view is positioned under the toolbar, so subtract the toolbar height.
    }

    @Override
    public TrackState getAnalyticsTrackState() {
        // The tracking state, push-notification target and enabled flag identify this screen as
        // the home screen.
        return TrackState.HOMESCREEN;
    }

    @Override
    public PushNotificationTarget getPushNotificationTarget() {
        return PushNotificationTarget.HOME;
    }

    @Override
    protected boolean hasTrackingEnabled() {
        return true;
    }

    private void trackSwimlaneItemClicked(String swimlaneId, SwimlaneItem swimlaneItem, int itemIndex) {
        Program program = null;
        Channel channel = null;

        // Airing and recording items supply both channel and program. Program and channel items
        // supply only one of them, and any other content type supplies neither.
        switch (swimlaneItem.getSwimlaneContentType()) {
            case SWIMLANE_TYPE_AIRING:
                Airing swimlaneAiring = swimlaneItem.getSwimlaneObjectAsAiring();
                if (swimlaneAiring != null) {
                    channel = swimlaneAiring.getChannel();
                    program = swimlaneAiring.getProgram();
                }
                break;
            case SWIMLANE_TYPE_PROGRAM:
                program = swimlaneItem.getSwimlaneObjectAsProgram();
                break;
            case SWIMLANE_TYPE_CHANNEL:
                channel = swimlaneItem.getSwimlaneObjectAsChannel();
                break;
            case SWIMLANE_TYPE_RECORDING:
                Recording recording = swimlaneItem.getSwimlaneObjectAsRecording();
                if (recording != null && recording.getAiring() != null) {
                    channel = recording.getAiring().getChannel();
                    program = recording.getAiring().getProgram();
                }
                break;
        }

        // The values sent as channel and program names are ids, and an empty string is sent when
        // the object is missing.
        String channelName = channel != null ? channel.getId() : "";
        String programName = program != null ? program.getId() : "";

        // The swimlane id goes into category layer 4 and the item position into the program index.
        AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(new TrackAction.SwimlaneItemClick())
                .setScreenName(ScreenName.HOMESCREEN)
                .setScreenCategoryLayer2(ScreenCategory.HOMESCREEN)
                .setScreenCategoryLayer4(swimlaneId)
                .setProgramIndex(itemIndex)
                .setProgramChannel(channelName)
                .setProgramName(programName)
                .build());
    }

    private void trackWatchButtonClick(String swimlaneId, SwimlaneItem swimlaneItem) {
        // Only airing items yield a program id; for every other item type the program name is sent
        // empty.
        String programName = "";
        Airing swimlaneAiring = swimlaneItem.getSwimlaneObjectAsAiring();
        if (swimlaneAiring != null) {
            Program program = swimlaneAiring.getProgram();
            if (program != null) {
                programName = program.getId();
            }
        }

        AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(new TrackAction.SwimlaneBannerWatchClick())
                .setScreenName(ScreenName.HOMESCREEN)
                .setScreenCategoryLayer2(ScreenCategory.HOMESCREEN)
                .setScreenCategoryLayer4(swimlaneId)
                .setProgramName(programName)
                .build());
    }

    /**
     * A null banner id is never tracked.
     */
    private void trackBannerIsAvailable(String swimlaneId) {
        if (swimlaneId == null) {
            return;
        }

        // An availability event is sent only when the banner id differs from the last one tracked.
        // For example, emissions A, A, B send two events. The field is then updated to the new id.
        if (!swimlaneId.equals(latestTrackedSwimlaneBannerId)) {
            AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(new TrackAction.SwimlaneBannerAvailable())
                    .setScreenName(ScreenName.HOMESCREEN)
                    .setScreenCategoryLayer2(ScreenCategory.HOMESCREEN)
                    .setScreenCategoryLayer4(swimlaneId)
                    .build());
            latestTrackedSwimlaneBannerId = swimlaneId;
        }
    }

    private void trackShowAllClicked(String contentItemId, boolean isInline) {
        // isInline selects SwimlaneAllInline for navigation items inside a swimlane and
        // SwimlaneAll for header links.
        AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(
                isInline ? new TrackAction.SwimlaneAllInline() : new TrackAction.SwimlaneAll())
                .setScreenName(ScreenName.HOMESCREEN)
                .setScreenCategoryLayer2(ScreenCategory.HOMESCREEN)
                .setScreenCategoryLayer4(contentItemId)
                .build());
    }

    private final Observer<List<Swimlane>> swimlaneDataObserver = new Observer<List<Swimlane>>() {
        @Override
        public void onChanged(List<Swimlane> newSwimlaneData) {
            // The fragment itself serves as both the item-click and the show-all listener for
            // every swimlane.
            swimlaneContainerView.updateSwimlanes(newSwimlaneData, HubFragment.this, HubFragment.this);
            // Swimlane positions only exist after this update, so a pending swimlane deeplink is
            // retried here.
            checkDeeplinkSwimlaneAndScroll();
        }
    };

    private final Observer<Swimlane> swimlaneBannerDataObserver = new Observer<Swimlane>() {
        @Override
        public void onChanged(Swimlane swimlane) {
            if (swimlane != null) {
                // Availability is tracked even when the banner is then hidden for parental
                // control.
                trackBannerIsAvailable(swimlane.getId());
                // Do not display banner when Parental Control is blocked.
                if (!swimlane.getContentList().isEmpty() && swimlane.getContentList().get(0) != null
                        && swimlane.getContentList().get(0).getSwimlaneItemIsParentalControlBlocked()) {
                    swimlaneBannerView.setSwimlaneObject(getContext(), null);
                    return;
                }
            }
            // A null swimlane is passed through unchanged, letting the banner view clear itself.
            swimlaneBannerView.setSwimlaneObject(getActivity(), swimlane);
        }
    };

    private final Observer<List<CategoryFilter>> swimlaneCategoryFiltersObserver = new Observer<List<CategoryFilter>>() {
        @Override
        public void onChanged(List<CategoryFilter> categoryFilters) {
            // A null or empty filter list hides the category row without updating its filters.
            if (categoryFilters != null && categoryFilters.size() > 0) {
                swimlaneCategoryContainerView.setCategoryFilters(categoryFilters);
                swimlaneCategoryContainerView.setVisibility(View.VISIBLE);
            } else {
                swimlaneCategoryContainerView.setVisibility(View.GONE);
            }
            // Filters may just have arrived, so a category deeplink that was waiting on them is
            // resolved here.
            checkDeeplinkCategoryAndOpenCategoryPage();
        }
    };

    private final Observer<HubViewModel.HubNavigationParams> navigateToSeriesDetailObserver = new Observer<HubViewModel.HubNavigationParams>() {
        @Override
        public void onChanged(HubViewModel.HubNavigationParams navigationParams) {
            // Null params are ignored, so a null value in the LiveData does not trigger
            // navigation.
            if (navigationParams != null) {
                navigateToSeriesDetail(navigationParams);
            }
        }
    };

    private final Observer<String> heartbeatBannerUrlObserver = new Observer<String>() {
        @Override
        public void onChanged(String heartbeatBannerUrl) {
            // A null URL hides the heartbeat banner. Otherwise Glide loads the image, and the
            // request is tied to the fragment's view.
            if (heartbeatBannerUrl == null) {
                heartbeatBanner.setVisibility(View.GONE);
            } else {
                heartbeatBanner.setVisibility(View.VISIBLE);
                Glide.with(getView()).load(heartbeatBannerUrl).into(heartbeatBanner);
            }
        }
    };

    private final Observer<Boolean> appRatingVisibleObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean appRatingVisible) {
            // The rating view is shown only when BooleanUtils.isTrue returns true for the emitted
            // value.
            ViewUtils.setVisibility(appRatingView, BooleanUtils.isTrue(appRatingVisible));
        }
    };

    private final Observer<LogoutState> getLogoutStateObserver = new Observer<LogoutState>() {
        @Override
        public void onChanged(LogoutState logoutState) {
            // SUCCESS restarts the app through the splash screen and FAILURE shows an error
            // dialog. Any other state changes nothing.
            switch (logoutState) {
                case SUCCESS:
                    onLogoutSuccess();
                    break;
                case FAILURE:
                    onLogoutFailure();
                default:
                    break;
            }
        }
    };
}
