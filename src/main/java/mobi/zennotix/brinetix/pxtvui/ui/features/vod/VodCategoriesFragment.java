/*
 * Shows one level of the VOD category tree as a list. It asks the view model to load the category
 * given in the arguments, and on a tap it pushes the next screen (subcategories, movies or
 * episodes) onto the hosting FragmentStack. The view model's categories list fills the adapter,
 * hides the loading skeleton and toggles the empty-state information view. Its single category
 * sets the toolbar title and gates screen tracking. Tracking may be asked for before the category
 * has loaded, so trackScreen records the request in shouldTrackScreen and the category observer
 * replays it once a non-null category arrives.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.vod;

import android.os.Bundle;
import android.util.Log;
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
import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseFragmentViewModelFragment;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.Skeleton;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.SkeletonAdapter;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.SkeletonScreen;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.FragmentStack;
import mobi.zennotix.brinetix.pxtvui.ui.views.BottomLineToolbar;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.PushNotificationTarget;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

/**
 * Screen for displaying the VOD categories.
 */
public class VodCategoriesFragment extends BaseFragmentViewModelFragment<VodCategoriesViewModel> {

    /**
     * Bundle key under which buildArgs stores the category ID and onCreate reads it back.
     */
    private static final String ARG_CATEGORY_ID = "ARG_CATEGORY_ID";

    /**
     * Created with the fragment rather than with the view, so items set earlier are still there
     * when the view is rebuilt; onViewCreated checks this to skip the skeleton.
     */
    protected final VodCategoriesRecyclerViewAdapter adapter = new VodCategoriesRecyclerViewAdapter();

    protected RecyclerView recyclerView;

    /**
     * Placeholder rows shown over the RecyclerView until the first categories result arrives.
     */
    private SkeletonScreen skeletonVodCategories;
    private BottomLineToolbar toolbar;

    private String categoryId;
    /**
     * Set when trackScreen is called before the category has loaded; the category observer then
     * tracks, and trackScreen clears the flag again.
     */
    private boolean shouldTrackScreen;

    /**
     * Create a new vod categories screen, using the provided category ID.
     *
     * @param categoryId The ID of the category to use.
     * @return the fragment to display to the user.
     */
    public static VodCategoriesFragment newInstance(String categoryId) {
        VodCategoriesFragment fragment = new VodCategoriesFragment();
        Bundle args = VodCategoriesFragment.buildArgs(categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Create a new vod categories screen, using the provided arguments.
     *
     * @param createArgs The bundle used to create this fragment with.
     * @return the fragment to display to the user.
     */
    public static VodCategoriesFragment newInstance(Bundle createArgs) {
        // The bundle must hold ARG_CATEGORY_ID, as built by buildArgs, because onCreate reads it
        // with no fallback.
        VodCategoriesFragment fragment = new VodCategoriesFragment();
        fragment.setArguments(createArgs);
        return fragment;
    }

    /**
     * Build the arguments bundle needed to create a new categories screen.
     *
     * @param categoryId The ID of the category to use.
     * @return the bundle to use to create a new categories screen.
     */
    public static Bundle buildArgs(String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CATEGORY_ID, categoryId);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is used without a null check, so the fragment must be created through one
        // of the newInstance methods. A missing key gives a null ID, which is passed to
        // loadCategory as is.
        categoryId = getArguments().getString(ARG_CATEGORY_ID);

        // Loading starts in onCreate, before any view exists. The results are observed later in
        // onActivityCreated, and LiveData hands the latest value to an observer when it is added.
        viewModel.loadCategory(categoryId);

        adapter.setOnCategoryClickListener(new VodCategoriesRecyclerViewAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClicked(VodCategory category) {
                // Chooses the next screen by the category's navigation target. Each branch casts
                // the hosting activity to FragmentStack and passes the category ID as the second
                // argument to push. For example, a category with target MOVIES pushes a
                // VodMoviesFragment built from its ID and display name.
                switch (category.getNavigationTarget()) {
                    case SUBCATEGORIES:
                        // Subcategories reuse this fragment class, so the tree is walked by
                        // stacking one VodCategoriesFragment per level.
                        VodCategoriesFragment nextCategoriesScreen = VodCategoriesFragment
                                .newInstance(VodCategoriesFragment.buildArgs(category.getId()));
                        ((FragmentStack) requireActivity())
                                .push(nextCategoriesScreen, category.getId());
                        break;
                    case MOVIES:
                        VodMoviesFragment moviesFragment = VodMoviesFragment.newInstance(
                                VodMoviesFragment.buildArgs(
                                        category.getId(),
                                        category.getDisplayName()));
                        ((FragmentStack) requireActivity()).push(
                                moviesFragment,
                                category.getId());
                        break;
                    case EPISODES:
                        VodEpisodesFragment episodesFragment = VodEpisodesFragment.newInstance(VodEpisodesFragment.buildArgs(
                                category.getId(),
                                category.getDisplayName()));
                        ((FragmentStack) requireActivity()).push(
                                episodesFragment,
                                category.getId());
                        break;
                    // Any other target only logs a warning, and the tap leads nowhere.
                    default:
                        Log.w(getClass().getCanonicalName(), "Warning - No navigationTarget set on " +
                                "VodCategory");
                        break;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vod_categories, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init views
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);

        // The information view is set up once as the empty state; the categories observer only
        // switches its visibility.
        FullScreenInformationView informationView = this.getInformationView();
        if (informationView != null) {
            informationView.setInformationByErrorType(ErrorType.EMPTY_STATE);
        }

        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        // Read back after setSupportActionBar so that the up arrow is shown and the default title
        // is hidden; the styled title comes from the category observer instead.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Up navigation pops this fragment off the hosting FragmentStack instead of finishing the
        // activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FragmentStack) getActivity()).pop();
            }
        });

        recyclerView = view.findViewById(R.id.recyclerview_vod_categories);
        recyclerView.setAdapter(adapter);

        // The number of placeholder rows comes from an integer resource rather than from the data.
        int skeletonItemCount = getResources().getInteger(R.integer.skeleton_vod_catecory_count);
        skeletonVodCategories = Skeleton.createSkeletonWithDefaultAnimation(
                recyclerView,
                adapter,
                new SkeletonAdapter(),
                skeletonItemCount,
                R.layout.list_item_vod_category_skeleton);

        // When the adapter kept two or more items from an earlier view, the skeleton is hidden at
        // once instead of waiting for the observer.
        if (adapter.getItemCount() > 1) {
            skeletonVodCategories.hide();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both observers are bound to the view lifecycle, and onDestroyView also removes each one
        // explicitly.
        viewModel.categories().observe(getViewLifecycleOwner(), vodCategoriesObserver);
        viewModel.category().observe(getViewLifecycleOwner(), vodCategoryObserver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A hidden fragment in the stack is not tracked on resume; onBackStackChanged tracks it
        // later, once it is visible.
        if (this.hasTrackingEnabled() && !isHidden()) {
            trackScreen();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        viewModel.categories().removeObserver(vodCategoriesObserver);
        viewModel.category().removeObserver(vodCategoryObserver);

        // Calls AdobeTrackingHelper.popVodCategory as the view goes away; trackScreen calls
        // putVodCategory each time it runs with a loaded category.
        AdobeTrackingHelper.popVodCategory();
    }

    private final Observer<List<VodCategory>> vodCategoriesObserver = new Observer<List<VodCategory>>() {
        @Override
        public void onChanged(List<VodCategory> categories) {
            // by default hide the skeleton
            skeletonVodCategories.hide();

            // Null and empty results both show the empty-state view and clear the list, so rows
            // from an earlier load do not remain.
            if (categories == null || categories.size() <= 0) {
                getInformationView().setVisibility(View.VISIBLE);
                adapter.setItems(Collections.<VodCategory>emptyList());
            } else {
                getInformationView().setVisibility(View.GONE);
                adapter.setItems(categories);
            }
        }
    };

    private final Observer<VodCategory> vodCategoryObserver = new Observer<VodCategory>() {
        @Override
        public void onChanged(VodCategory vodCategory) {
            // A null category is ignored: the title stays as it is, and a pending track request
            // stays pending.
            if (vodCategory != null) {
                if (toolbar != null) {
                    toolbar.setStyledTitle(vodCategory.getDisplayName());
                }

                // Replays a trackScreen call that came in before the category had loaded.
                if (shouldTrackScreen) {
                    trackScreen();
                }
            }
        }
    };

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
        // Builds the screen data with the VOD category layers for TrackState.VOD and adds the
        // campaign ID for the VOD_CATALOG push target.
        return TrackingData
                .startScreenWithVODScreenCategoryLayers(this.getAnalyticsTrackState())
                .setCampaignId(this.getCampaignProperties(), this.getPushNotificationTarget());
    }

    @Override
    public void trackScreen() {
        // With no loaded category the request is put off. For example, onResume runs before the
        // load finishes and sets the flag; vodCategoryObserver calls back here when the category
        // arrives.
        if (viewModel.category().getValue() == null) {
            shouldTrackScreen = true;
            return;
        }

        // The category is handed to the helper on every call, but base tracking runs only when the
        // helper reports this category's ID as the visible one.
        AdobeTrackingHelper.putVodCategory(viewModel.category().getValue());

        if (AdobeTrackingHelper.isCurrentVodCategoryVisible(viewModel.category().getValue().getId())) {
            super.trackScreen();
        }

        // we have tracked this screen, reset the boolean to false
        shouldTrackScreen = false;
    }

    /**
     * Tracks the screen again when the back stack changes and this fragment is visible.
     */
    public void onBackStackChanged() {
        // Only a visible fragment tracks, so screens lower in the stack stay silent when the back
        // stack changes.
        if (isVisible() && this.hasTrackingEnabled()) {
            trackScreen();
        }
    }

    @Override
    public void onPrimaryActionButtonClicked() {
        super.onPrimaryActionButtonClicked();

        // Only a network error leads to a retry. It hides the error and reloads the same
        // categoryId, and the observers then refresh the list. For the empty state the button does
        // nothing beyond the base handling.
        final FullScreenInformationView informationView = getInformationView();
        if (informationView == null) {
            return;
        }

        // on retry press hide the error view and reload
        if (informationView.getLastErrorType() == ErrorType.NETWORK_ERROR) {
            hideFullscreenError();
            viewModel.loadCategory(categoryId);
        }
    }

    @Override
    protected Class<VodCategoriesViewModel> getViewModelClass() {
        return VodCategoriesViewModel.class;
    }

    @Override
    protected boolean hasTrackingEnabled() {
        // Tracking is always on here, so the checks in onResume and onBackStackChanged come down
        // to the hidden and visible tests.
        return true;
    }
}
