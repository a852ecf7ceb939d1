/*
 * Keeps the phone EPG channel pages in step on one airing. The page the user sees publishes the
 * airing at the middle of its list to the shared EpgViewModel as it scrolls. Every page observes
 * that value, and a page the user is not looking at scrolls itself to that airing. The scroll
 * listener is added in onCreateView, and the observer is attached in onActivityCreated and
 * detached in onDestroyView, so it runs only while a view exists.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mobi.zennotix.brinetix.pxtvui.models.airing.EpgAiring;
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.EpgViewModel;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class PhoneChannelFragment extends BaseChannelFragment
{
    /**
     * Adapter position of the airing last published; it starts at 0, so a first scroll that
     * settles on position 0 publishes nothing.
     */
    private int mCurrentFirstVisiblePosition;

    private final Observer<EpgAiring> currentScrolledAiringObserver = new Observer<EpgAiring>()
    {
        @Override
        public void onChanged(@Nullable EpgAiring airing)
        {
            onChannelScrolledToAiring(airing);
        }
    };

    public static BaseChannelFragment newInstance(String channelId, AiringLayoutInfoHolder airingLayoutInfoHolder)
    {
        PhoneChannelFragment result = new PhoneChannelFragment();

        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        return BaseChannelFragment.newInstance(result, args, airingLayoutInfoHolder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        recyclerViewChannelItemFeed.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Pages the user cannot see only follow, so they never publish; RecyclerView also
                // calls onScrolled with zero deltas after a layout pass, which is not a user
                // scroll.
                if (!getUserVisibleHint() || (dx == 0 && dy == 0))
                {
                    return;
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int visibleItemCount = layoutManager.findLastVisibleItemPosition() - firstVisibleItemPosition + 1;

                final int rvMiddleY = recyclerView.getMeasuredHeight() / 2;

                // Looks for the child whose span holds the middle: with a height of 800 the middle
                // is 400, so a child from 350 to 500 matches, while one starting exactly at 400
                // does not.
                for (int i = 0; i < visibleItemCount; i++)
                {
                    final View child = layoutManager.getChildAt(i);

                    if (child != null && rvMiddleY > child.getTop() && rvMiddleY <= child.getBottom())
                    {
                        final int position = recyclerView.getChildAdapterPosition(child);

                        // Do nothing if we are still on the same airing.
                        if (mCurrentFirstVisiblePosition == position) return;

                        mCurrentFirstVisiblePosition = position;
                        // The bounds check keeps a position from reading past the adapter's
                        // current list.
                        if (channelAdapter.getItems() != null &&  mCurrentFirstVisiblePosition < channelAdapter.getItems().size())
                        {
                            final EpgAiring epgAiring = channelAdapter.getItems().get(mCurrentFirstVisiblePosition);
                            ((EpgViewModel)viewModel).setCurrentFocusedAiring(epgAiring);
                        }
                        return;
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        attachObserverToLiveData(this, ((EpgViewModel)viewModel).getCurrentFocusedAiring(), currentScrolledAiringObserver);
    }

    @Override
    public void onDestroyView()
    {
        detachObserverFromLiveData(((EpgViewModel)viewModel).getCurrentFocusedAiring(), currentScrolledAiringObserver);

        super.onDestroyView();
    }

    private void onChannelScrolledToAiring(@Nullable EpgAiring epgAiring)
    {
        if (epgAiring == null) return;

        // Only pages the user is not looking at follow the focused airing, so the page that
        // published it does not scroll itself; an airing with no start is ignored.
        if (epgAiring.getStart() != null && !getUserVisibleHint())
        {
            scrollToFocusedAiring(epgAiring);
        }
    }

    @Override
    public TrackState getAnalyticsTrackState()
    {
        return null;
    }

    @Override
    protected boolean hasTrackingEnabled()
    {
        return false;
    }
}
