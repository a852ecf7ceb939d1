/*
 * Shows one tablet EPG channel column with its logo and display number, and keeps its vertical
 * scroll position in a store shared with the guide screen. While scrolling, it reports its first
 * visible position and that row's offset under its channel id. When its airings are positioned, it
 * restores the stored position if one exists. When the selected channel index in the EpgViewModel
 * changes, columns away from the selection re-apply their position. The listener is set in
 * onAttach and cleared in onDetach; the index observer lives from onCreateView to onDestroyView.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.airing.EpgAiring;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.ChannelScrollListener;
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.ChannelScrollParameters;
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.EpgFragment;
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.EpgViewModel;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class TabletChannelFragment extends BaseChannelFragment
{
    private static final String ARG_CHANNEL_INDEX = "channelIndex";
    private static final String ARG_CHANNEL_ICON_URL = "channelIconUrl";
    private static final String ARG_CHANNEL_NUMBER = "channelNumber";

    private ImageView imageViewChannelIcon;
    private TextView textViewChannelNumber;
    private ChannelScrollListener channelScrollListener;
    /**
     * Column index of this channel in the guide, read from the arguments and compared with the
     * selected index.
     */
    private int channelIndex;

    public static BaseChannelFragment newInstance(int channelIndex, int channelNumber, String channelId, String channelIconUrl, AiringLayoutInfoHolder airingLayoutInfoHolder)
    {
        TabletChannelFragment result = new TabletChannelFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_CHANNEL_INDEX, channelIndex);
        args.putInt(ARG_CHANNEL_NUMBER, channelNumber);
        args.putString("channelId", channelId);
        args.putString(ARG_CHANNEL_ICON_URL, channelIconUrl);
        return BaseChannelFragment.newInstance(result, args, airingLayoutInfoHolder);
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);

        // The listener is taken only when the guide fragment is found under its tag and is visible
        // at attach time; otherwise it stays null, positions are neither saved nor restored, and
        // scrollToCorrectPosition falls back to the base behaviour.
        if (context instanceof BottomNavigationActivity)
        {
            BottomNavigationActivity bottomNavigationActivity = (BottomNavigationActivity) context;
            EpgFragment epgFragment = (EpgFragment) bottomNavigationActivity.getSupportFragmentManager().findFragmentByTag("tag_tv_guide");
            if (epgFragment != null && epgFragment.isVisible())
                this.channelScrollListener = epgFragment;
        }
    }

    @Override
    public void onDetach()
    {
        // Clearing it here means the detached column keeps no reference to the guide fragment.
        this.channelScrollListener = null;
        super.onDetach();
    }

    @Override
    protected void processBundleArguments(Bundle arguments)
    {
        super.processBundleArguments(arguments);

        if (arguments.containsKey(ARG_CHANNEL_ICON_URL))
        {
            loadChannelIcon(arguments.getString(ARG_CHANNEL_ICON_URL));
        }

        // The icon and number are set only if their views are already bound; a number below zero
        // leaves the text unset.
        if (arguments.containsKey(ARG_CHANNEL_NUMBER) && textViewChannelNumber != null)
        {
            int channelNumber = arguments.getInt(ARG_CHANNEL_NUMBER);
            if (channelNumber > -1) textViewChannelNumber.setText(Integer.toString(channelNumber));
        }

        if (arguments.containsKey(ARG_CHANNEL_INDEX))
        {
            this.channelIndex = arguments.getInt(ARG_CHANNEL_INDEX);
        }
    }

    @Override
    protected void initialiseViews(View view)
    {
        super.initialiseViews(view);

        imageViewChannelIcon = (ImageView) view.findViewById(R.id.imageview_channel_icon);
        textViewChannelNumber = (TextView) view.findViewById(R.id.textview_channel_number);
    }

    @Override
    public TrackState getAnalyticsTrackState()
    {
        return null;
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
                // Ignore horizontal scrolls
                if (dy == 0) return;

                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // The offset is the top of the first visible row within the list, negative when
                // that row is partly scrolled off, so scrollToPositionWithOffset can later put the
                // list back at the same pixel position.
                View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition);

                if (firstVisibleView != null)
                {
                    int firstVisibleViewOffset = firstVisibleView.getTop();

                    if (channelScrollListener != null)
                    {
                        channelScrollListener.setScrollPositionForChannel(channelId, firstVisibleItemPosition, firstVisibleViewOffset);
                    }
                }
            }
        });

        // Attached here and detached in onDestroyView, so the observer does not outlive the view
        // whose list it scrolls.
        attachObserverToLiveData(this, ((EpgViewModel)viewModel).getCurrentSelectedChannelIndex(), currentChannelIndexObserver);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        detachObserverFromLiveData(((EpgViewModel)viewModel).getCurrentSelectedChannelIndex(), currentChannelIndexObserver);

        super.onDestroyView();
    }

    @Override
    protected boolean hasTrackingEnabled()
    {
        return true;
    }

    private void loadChannelIcon(String iconUrl)
    {
        // Nothing is loaded for an empty or null URL or before the icon view is bound; Glide shows
        // the placeholder until the image arrives.
        if (!TextUtils.isEmpty(iconUrl) && imageViewChannelIcon != null)
        {
            Glide.with(imageViewChannelIcon)
                    .load(iconUrl)
                    .placeholder(R.drawable.ic_channel_logo_placeholder)
                    .into(imageViewChannelIcon);
        }
    }

    /**
     * Restores the stored scroll position of this channel when one is available.
     */
    @Override
    protected void scrollToCorrectPosition(final List<EpgAiring> channelAirings)
    {
        // Do we have anything?
        if (channelScrollListener != null && channelScrollListener.getScrollPositionForChannel(this.channelId) != null)
        {
            // We need to do something to scroll to the correct position
            ChannelScrollParameters scrollParameters = channelScrollListener.getScrollPositionForChannel(this.channelId);
            ((LinearLayoutManager)recyclerViewChannelItemFeed.getLayoutManager()).scrollToPositionWithOffset(scrollParameters.getPosition(), scrollParameters.getOffset());
        }
        else
        {
            // Default behaviour
            super.scrollToCorrectPosition(channelAirings);
        }
    }

    private final Observer<Integer> currentChannelIndexObserver = new Observer<Integer>()
    {
        @Override
        public void onChanged(@Nullable Integer currentSelectedChannelIndex)
        {
            // A null index means no selection yet, so nothing moves.
            if (currentSelectedChannelIndex == null) return;

            // Determine number of visible columns
            TypedValue value = new TypedValue();
            getResources().getValue(R.integer.epg_column_count, value, true);
            float temp = value.getFloat();
            // The column count may be fractional, so it is rounded up. With 3.5 columns and
            // selection 5, nrOfViews is 4, so columns 4 to 8 keep their place and columns 3 and 9
            // are re-scrolled.
            int nrOfViews = (int) Math.ceil(temp);

            // Only scroll the channels outside the visible columns, keeping one extra channel before the selection
            if (channelIndex < currentSelectedChannelIndex - 1 || channelIndex >= currentSelectedChannelIndex + nrOfViews)
            {
                scrollToCorrectPosition(channelAdapter.getItems());
            }
        }
    };
}
