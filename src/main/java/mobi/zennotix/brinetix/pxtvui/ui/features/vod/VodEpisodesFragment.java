/*
 * Shows the episodes of one VOD category in a list, backed by an abstract view model chosen
 * through getViewModelClass. Arguments from buildArgs carry the category id and name.
 * onViewCreated turns them into a VodCategory and posts it to the view model; the category
 * observer then loads episodes, and the episodes observer fills the adapter or shows the empty
 * state. A skeleton covers the list until the first episode result arrives. Screen tracking waits
 * for the category through a pending flag, and row clicks either ask for a parental unlock or are
 * tracked and passed to the view model.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.vod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodCategory;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodEpisode;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodNavigationTarget;
import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseFragmentViewModelFragment;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.Skeleton;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.SkeletonAdapter;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.SkeletonScreen;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.FragmentStack;
import mobi.zennotix.brinetix.pxtvui.ui.views.BottomLineToolbar;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;
import mobi.zennotix.brinetix.pxtvui.ui.views.recyclerview.decoration.VodEpisodeItemDecoration;
import mobi.zennotix.brinetix.pxtvui.utils.device.DeviceUtils;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.PushNotificationTarget;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class VodEpisodesFragment extends BaseFragmentViewModelFragment<VodEpisodesViewModel> {

    /**
     * Bundle keys written by buildArgs and read back in onViewCreated.
     */
    private static final String ARG_CATEGORY_ID = "ARG_CATEGORY_ID";
    private static final String ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME";

    /**
     * Created with the fragment rather than with the view, so it and its items outlive
     * onDestroyView. Its click listener is attached once in onCreate.
     */
    protected final VodEpisodesRecyclerViewAdapter adapter = new VodEpisodesRecyclerViewAdapter();
    protected RecyclerView recyclerView;
    /**
     * Last category id received by the category observer; the network-error retry in
     * onPrimaryActionButtonClicked reuses it.
     */
    private String categoryId;
    /**
     * Set when trackScreen runs before a category is known, so the category observer can track
     * once the value arrives. It is cleared at the end of trackScreen.
     */
    private boolean shouldTrackScreen;

    private SkeletonScreen skeletonVodEpisodes;

    private final Observer<List<VodEpisode>> vodEpisodesObserver = new Observer<List<VodEpisode>>() {
        @Override
        public void onChanged(final List<VodEpisode> episodes) {
            // The skeleton is hidden on every result, empty or not. A null or empty list shows the
            // information view, set up with the empty state in onViewCreated, and clears the
            // adapter so rows from an earlier result don't remain.
            skeletonVodEpisodes.hide();
            if (episodes != null && episodes.size() > 0) {
                getInformationView().setVisibility(View.GONE);
                adapter.setItems(episodes);
            } else {
                getInformationView().setVisibility(View.VISIBLE);
                adapter.setItems(Collections.emptyList());
            }
        }
    };

    private final Observer<VodCategory> vodCategoryObserver = new Observer<VodCategory>() {
        @Override
        public void onChanged(VodCategory vodCategory) {
            // Each new category value reloads the episodes, so posting a category again triggers
            // another load.
            categoryId = vodCategory.getId();
            viewModel.loadEpisodes(categoryId);

            if (shouldTrackScreen) {
                trackScreen();
            }
        }
    };

    /**
     * Expects the bundle produced by buildArgs.
     */
    public static VodEpisodesFragment newInstance(Bundle args) {
        VodEpisodesFragment fragment = new VodEpisodesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static Bundle buildArgs(final String categoryId, final String categoryName) {
        final Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        args.putString(ARG_CATEGORY_NAME, categoryName);
        return args;
    }

    // region lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter.setOnEpisodeClickListener(new VodEpisodesRecyclerViewAdapter.OnEpisodeClickListener() {
            @Override
            public void onEpisodeClicked(VodEpisode episode) {
                // Blocked episodes open the unlock dialog and are neither tracked nor opened.
                if (episode.shouldShowParentalBlockPopup()) {
                    showParentalUnlockDialog();
                } else {
                    trackChooseProgramAction(episode.getTitle());
                    viewModel.vodEpisodeClicked(episode.getId());
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vod_episodes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Custom toolbar
        final BottomLineToolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);

        FullScreenInformationView informationView = getInformationView();
        if (informationView != null) {
            informationView.setInformationByErrorType(ErrorType.EMPTY_STATE);
        }

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Requires the host activity to be an AppCompatActivity. The toolbar becomes its action
        // bar with an up arrow and no default title, because the styled title is set on the
        // toolbar directly.
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        // Category
        final Bundle arguments = getArguments();
        // getArguments is used without a check, so the fragment must be created with arguments,
        // e.g. through newInstance(buildArgs(id, name)).
        final VodCategory category = new VodCategory(arguments.getString(ARG_CATEGORY_ID),
                arguments.getString(ARG_CATEGORY_NAME), null,
                VodNavigationTarget.EPISODES);
        // postValue sets the value later on the main thread, so getValue() returns null until
        // then, and trackScreen may find no category. The observers added in onActivityCreated
        // still receive the value once they are active.
        this.viewModel.category().postValue(category);

        // Title is the category name
        toolbar.setStyledTitle(category.getDisplayName());

        // Back navigation pops this fragment through the host, which must implement FragmentStack.
        toolbar.setNavigationOnClickListener(view1 -> ((FragmentStack) getActivity()).pop());

        //region RecyclerView
        recyclerView = view.findViewById(R.id.recyclerview_vod_episodes);

        recyclerView.setAdapter(adapter);

        if (DeviceUtils.isTablet(getContext()))
            recyclerView.addItemDecoration(new VodEpisodeItemDecoration(getResources().getDimensionPixelSize(R.dimen.vod_episode_grid_spacing)));
        //endregion

        //region skeletons
        int numberOfCategories = getResources().getInteger(R.integer.skeleton_vod_catecory_count);
        // The number of placeholder rows comes from an integer resource, and each row uses the
        // skeleton item layout. The episodes observer hides the skeleton on the first result.
        skeletonVodEpisodes = Skeleton.createSkeletonWithDefaultAnimation(recyclerView, adapter, new SkeletonAdapter(),
                numberOfCategories, R.layout.list_item_vod_episode_skeleton);

        // If the adapter still holds more than one item from an earlier view, the skeleton is
        // hidden at once.
        if (adapter.getItemCount() > 1) {
            skeletonVodEpisodes.hide();
        }
        //endregion
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both observers are bound to the view lifecycle and are also removed explicitly in
        // onDestroyView.
        this.viewModel.episodes().observe(getViewLifecycleOwner(), vodEpisodesObserver);
        this.viewModel.category().observe(getViewLifecycleOwner(), vodCategoryObserver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // hasTrackingEnabled returns true here, so only the hidden state decides whether the
        // screen is tracked on resume.
        if (hasTrackingEnabled() && !isHidden()) {
            trackScreen();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        this.viewModel.episodes().removeObserver(vodEpisodesObserver);
        this.viewModel.category().removeObserver(vodCategoryObserver);

        // Counterpart of the putVodCategory call in trackScreen, run when the view goes away.
        AdobeTrackingHelper.popVodCategory();
    }

    //endregion

    @Override
    protected boolean hasTrackingEnabled() {
        return true;
    }

    //region Tracking

    @Override
    protected Class<VodEpisodesViewModel> getViewModelClass() {
        return VodEpisodesViewModel.class;
    }

    @Override
    public TrackState getAnalyticsTrackState() {
        return TrackState.VOD;
    }

    @Override
    public PushNotificationTarget getPushNotificationTarget() {
        return PushNotificationTarget.VOD_CATALOG;
    }


    @Override
    public TrackingData.Builder getTrackingDataBuilderForScreen() {
        // Screen data uses the VOD track state and a campaign id tied to the VOD catalog push
        // target.
        return TrackingData.startScreenWithVODScreenCategoryLayers(getAnalyticsTrackState())
                .setCampaignId(getCampaignProperties(), getPushNotificationTarget());
    }

    @Override
    public void trackScreen() {
        // With no category yet, the call is recorded in shouldTrackScreen and repeated by the
        // category observer when a value arrives.
        if (viewModel.category().getValue() == null) {
            shouldTrackScreen = true;
            return;
        }

        AdobeTrackingHelper.putVodCategory(viewModel.category().getValue());

        // The category is registered with the tracking helper first. The screen is reported only
        // if the helper treats this category id as the visible one, and the pending flag is
        // cleared either way.
        if (AdobeTrackingHelper.isCurrentVodCategoryVisible(viewModel.category().getValue().getId())) {
            super.trackScreen();
        }

        shouldTrackScreen = false;
    }

    private void trackChooseProgramAction(String title) {
        // Reports a choose-program action with the VOD screen name, program detail and VOD as
        // category layers 2 and 3, and the episode title as the program name.
        AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(new TrackAction.VODChooseProgram())
                .setScreenName(ScreenName.VOD)
                .setScreenCategoryLayer2(ScreenCategory.PROGRAM_DETAIL)
                .setScreenCategoryLayer3(ScreenCategory.VOD)
                .setProgramName(title)
                .build());
    }

    //endregion

    @Override
    public void onPrimaryActionButtonClicked() {
        super.onPrimaryActionButtonClicked();

        // Retry loading only after a network error
        FullScreenInformationView informationView = getInformationView();
        // Only a network error leads to a retry, which clears the error view and reloads with the
        // stored categoryId. Other error types get only the base handling.
        if (informationView != null && informationView.getLastErrorType() == ErrorType.NETWORK_ERROR) {
            hideFullscreenError();
            viewModel.loadEpisodes(categoryId);
        }
    }

}
