/*
 * Shows a grid of VOD movies for one category, passed in as fragment arguments, with a skeleton
 * placeholder while loading and an empty-state view when no movies arrive. onViewCreated builds a
 * VodCategory from the arguments and posts it to the view model. The category observer stores its
 * id, asks the view model to load movies, and runs any screen tracking that was put off. The
 * movies observer hides the skeleton and fills the adapter. Screen tracking needs the category, so
 * trackScreen sets a flag and returns early until the category has been delivered.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.vod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodCategory;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodMovie;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodNavigationTarget;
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
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class VodMoviesFragment extends BaseFragmentViewModelFragment<VodMoviesViewModel> {

    protected           RecyclerView  recyclerView;
    protected final     VodMoviesRecyclerViewAdapter adapter             = new VodMoviesRecyclerViewAdapter();
    private             String                       categoryId;
    /**
     * Set by trackScreen when it runs before any category is available. Read by
     * vodCategoryObserver, which then tracks the screen. trackScreen clears it again.
     */
    private             boolean                      shouldTrackScreen;
    private             SkeletonScreen               skeletonVodMovies;

    /**
     * Hides the skeleton on every emission. A null or empty list shows the information view (set
     * to EMPTY_STATE in onViewCreated) and clears the adapter, so movies from an earlier emission
     * do not stay on screen.
     */
    private final Observer<List<VodMovie>> vodMoviesObserver = new Observer<List<VodMovie>>() {
        @Override
        public void onChanged(List<VodMovie> movies) {

            skeletonVodMovies.hide();

            if (movies != null && movies.size() > 0) {
                getInformationView().setVisibility(View.GONE);
                adapter.setItems(movies);
            } else {
                getInformationView().setVisibility(View.VISIBLE);
                adapter.setItems(Collections.<VodMovie>emptyList());
            }
        }
    };

    /**
     * Each delivered category starts a load of its movies by id. If an earlier trackScreen call
     * was put off for lack of a category, tracking happens here.
     */
    private final Observer<VodCategory> vodCategoryObserver = new Observer<VodCategory>() {
        @Override
        public void onChanged(VodCategory vodCategory) {

            categoryId = vodCategory.getId();

            viewModel.loadMovies(categoryId);

            if (shouldTrackScreen) {
                trackScreen();
            }
        }
    };

    public VodMoviesFragment() {
        // Fragments should have a mandatory constructor without arguments.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is a field created with the fragment, so its listener is set once here and
        // not on each view creation. A movie that needs the parental popup opens the unlock dialog
        // only: no tracking event is sent and the view model is not told.
        adapter.setOnMovieClickListener(new VodMoviesRecyclerViewAdapter.OnMovieClickListener() {
            @Override
            public void onMovieClicked(VodMovie movie) {
                if (movie.shouldShowParentalBlockPopup()) {
                   showParentalUnlockDialog();
                } else {
                    trackChooseProgramAction(movie.getTitle());
                    viewModel.vodMovieClicked(movie.getId());
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vod_movies, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BottomLineToolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);

        FullScreenInformationView informationView = getInformationView();
        // Starts the information view in the empty state. onPrimaryActionButtonClicked reloads
        // only when the last error type was NETWORK_ERROR.
        if (informationView != null) { informationView.setInformationByErrorType(ErrorType.EMPTY_STATE); }

        // Replace the action bar.
        //
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Enable the up button for action bar.
        //
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        // getArguments() is used without a null check, so the fragment must be created with
        // arguments, as newInstance(buildArgs(...)) does.
        String stringExtraCategoryId = getArguments().getString("ARG_CATEGORY_ID");
        String stringExtraCategoryName = getArguments().getString("ARG_CATEGORY_NAME");
        VodCategory category = new VodCategory(stringExtraCategoryId, stringExtraCategoryName, null, VodNavigationTarget.MOVIES);
        // The observers are registered later, in onActivityCreated. postValue hands the value over
        // on the main thread, and LiveData gives an observer the latest value once it becomes
        // active, so vodCategoryObserver still receives this category.
        viewModel.category().postValue(category);

        toolbar.setStyledTitle(category.getDisplayName());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FragmentStack) getActivity()).pop();
            }
        });

        recyclerView = view.findViewById(R.id.recyclerview_vod_movies);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.vod_movies_grid_span_count)));
        recyclerView.setAdapter(adapter);

        // The number of placeholder items comes from its own integer resource, separate from the
        // grid's span count.
        int spanCount               = getResources().getInteger(R.integer.skeleton_vod_catecory_count);
        skeletonVodMovies =
                Skeleton.createSkeletonWithDefaultAnimation(recyclerView, adapter, new SkeletonAdapter(), spanCount, R.layout.list_item_vod_movie_skeleton);

        // Skip the skeleton when items are already loaded.
        if (adapter.getItemCount() > 1) { skeletonVodMovies.hide(); }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The observers are tied to the view's lifecycle, so the same observer objects are
        // registered again each time the view is recreated.
        viewModel.movies().observe(getViewLifecycleOwner(), vodMoviesObserver);
        viewModel.category().observe(getViewLifecycleOwner(), vodCategoryObserver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fragments hidden through a fragment transaction are not tracked. If the category is not
        // there yet, trackScreen puts the tracking off.
        if (hasTrackingEnabled() && !isHidden()) { trackScreen(); }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clear observers.
        //
        viewModel.movies().removeObserver(vodMoviesObserver);
        viewModel.category().removeObserver(vodCategoryObserver);

        // Counterpart of AdobeTrackingHelper.putVodCategory in trackScreen. It runs on every view
        // teardown.
        AdobeTrackingHelper.popVodCategory();
    }

    public static VodMoviesFragment newInstance(final Bundle args) {
        VodMoviesFragment fragment = new VodMoviesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The keys must match the ones read back in onViewCreated. Null values are stored as given.
     */
    public static Bundle buildArgs(final String categoryId, final String categoryName) {
        final Bundle args = new Bundle();

        args.putString("ARG_CATEGORY_ID", categoryId);
        args.putString("ARG_CATEGORY_NAME", categoryName);

        return args;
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
        return TrackingData.startScreenWithVODScreenCategoryLayers(getAnalyticsTrackState())
                .setCampaignId(getCampaignProperties(), getPushNotificationTarget());
    }

    @Override
    public void trackScreen() {

        // A call before the category is posted, for example from onResume, only sets the flag.
        // vodCategoryObserver calls trackScreen again once the category arrives.
        if (viewModel.category().getValue() == null) {
            shouldTrackScreen = true;
            return;
        }

        // Register the current category and only track when it is the visible one.
        AdobeTrackingHelper.putVodCategory(viewModel.category().getValue());

        // The category is registered every time, but the screen is tracked only if the helper
        // reports this category id as the visible one. The flag is cleared either way, so each
        // delivered category triggers at most one put-off attempt.
        if(AdobeTrackingHelper.isCurrentVodCategoryVisible(viewModel.category().getValue().getId())) {
            super.trackScreen();
        }

        shouldTrackScreen = false;
    }

    /**
     * Sends a choose-program action with the movie title. It is sent before the view model handles
     * the click.
     */
    private void trackChooseProgramAction(String programName) {
        AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(new TrackAction.VODChooseProgram())
                .setScreenName(ScreenName.VOD)
                .setScreenCategoryLayer2(ScreenCategory.PROGRAM_DETAIL)
                .setScreenCategoryLayer3(ScreenCategory.VOD)
                .setProgramName(programName)
                .build()
        );
    }

    @Override
    protected Class<VodMoviesViewModel> getViewModelClass() {
        return VodMoviesViewModel.class;
    }

    @Override
    protected boolean hasTrackingEnabled() {
        return true;
    }

    @Override
    public void onPrimaryActionButtonClicked() {
        super.onPrimaryActionButtonClicked();

        FullScreenInformationView informationView = getInformationView();
        // Retries only after a network error. It reloads with the categoryId last stored by
        // vodCategoryObserver, which is still null if no category has been delivered.
        if (informationView != null && informationView.getLastErrorType() == ErrorType.NETWORK_ERROR) {
            hideFullscreenError();
            viewModel.loadMovies(categoryId);
        }
    }
}
