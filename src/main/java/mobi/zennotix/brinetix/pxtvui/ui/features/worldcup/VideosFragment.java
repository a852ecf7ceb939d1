/*
 * Fragment that shows sports videos in a vertical grid. When its view is created it builds the
 * grid layout, item spacing and adapter, then watches the videos LiveData from the
 * SportsViewModel. Each new list goes to the adapter, and the progress bar is hidden. Clicks go to
 * the listener given to newInstance. If a recreated instance has none, they go to the parent
 * fragment or the activity, whichever implements VideoClickListener. Tracking is switched off
 * here.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import androidx.lifecycle.Observer;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.Video;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.WorldCupVideoType;

public class VideosFragment extends BaseSportsFragment {
    private VideoClickListener videoClickListener;
    private SportVideoAdapter adapter;

    /**
     * The listener lives only in this instance's field. An instance recreated by the system takes
     * it from its host instead.
     */
    public static VideosFragment newInstance(VideoClickListener onVideoClickedListener) {
        VideosFragment videosFragment = new VideosFragment();
        videosFragment.setVideoClickListener(onVideoClickedListener);
        return videosFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // recyclerView and progressBar are base-class fields. recyclerView is used right after
        // this call, so it must be ready once super.onCreateView returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        GridLayoutManager layoutManager =
                new GridLayoutManager(view.getContext(), getResources().getInteger(R.integer.sports_videos_span_count), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration dividerItemDecoration = new SportsItemDecoration(getContext(), R.dimen.world_cup_videos_divider_size);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Lookup order: a listener from newInstance wins; otherwise the parent fragment is tried
        // before the activity. If neither implements the interface, the adapter receives null.
        if (videoClickListener == null) {
            if (getParentFragment() instanceof VideoClickListener) {
                videoClickListener = (VideoClickListener) getParentFragment();
            } else if (getActivity() instanceof VideoClickListener) {
                videoClickListener = (VideoClickListener) getActivity();
            }
        }
        // The adapter takes the listener at construction, so it is created only after the listener
        // has been resolved.
        adapter = new SportVideoAdapter(videoClickListener);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Observation starts here and onDestroyView removes the same observer, so each view has
        // one subscription at a time.
        super.onActivityCreated(savedInstanceState);
        ((SportsViewModel) viewModel).videos().observe(this, getVideosObserver);
    }

    @Override
    protected void loadData() {
        viewModel.loadVideos();
    }

    @Override
    public void onDestroyView() {
        // Removing the observer stops onChanged from touching the adapter and progress bar of a
        // view that has been destroyed.
        super.onDestroyView();
        ((SportsViewModel) viewModel).videos().removeObserver(getVideosObserver);
    }

    private void setVideoClickListener(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    /**
     * Held in a final field so that the same instance is both added and removed.
     */
    private final Observer<List<Video>> getVideosObserver = new Observer<List<Video>>() {
        @Override
        public void onChanged(@Nullable List<Video> videoModels) {
            // The list is passed to the adapter exactly as received, even if null. The progress
            // bar is hidden on the first emission, even an empty one.
            adapter.setItems(videoModels);
            progressBar.setVisibility(View.GONE);
        }
    };

    @Override
    protected WorldCupVideoType getTrackingVideoType() {
        return WorldCupVideoType.VIDEO;
    }

    @Override
    protected boolean hasTrackingEnabled() {
        return false;
    }

    @Nullable
    @Override
    public TrackState getAnalyticsTrackState() {
        return null;
    }
}
