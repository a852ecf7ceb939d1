/*
 * Turns a list of hub channels into tiles and passes a tap on a tile to a listener, together with
 * the tile's current position. The owner supplies data through setChannels and calls scrolled as
 * the list moves. scrolled passes the last visible position to the holders in scrollListeners. The
 * attach and detach callbacks keep that list in step with the holders that are on the window.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.hub;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.channel.HubChannel;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.ChannelAdapterClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.utils.swimlane.SwimlaneItemWidthUtils;

/**
 * Feeds hub channel tiles. Every holder attached to the list is also registered to receive scroll
 * updates, so it can fade or slide its text.
 */
class ChannelRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced as a whole by setChannels, which may pass null; getItemCount and onBindViewHolder
     * treat null as an empty list.
     */
    private List<HubChannel> channels = new ArrayList<>();
    private ChannelAdapterClickListener channelClickListener;
    /**
     * Each attached holder appears here once; entries are added on attach and removed on detach.
     */
    private final List<ScrollListener> scrollListeners = new ArrayList<>();

    /**
     * Set ChannelClickListener.
     *
     * @param channelClickListener ChannelClickListener instance.
     */
    public void setChannelClickListener(ChannelAdapterClickListener channelClickListener) {
        this.channelClickListener = channelClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the view itself; the parent is still
        // passed so the view's layout params are resolved against it.
        View view = inflater.inflate(R.layout.swimlane_channel_layout, parent, false);
        SwimlaneItemWidthUtils.setNowOnTvItemWidth(view);
        final ChannelViewHolder viewHolder = new ChannelViewHolder(view);
        //Set item click listeners
        view.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                // The position is read when the tap happens, not when the holder is created,
                // because the holder is reused for other rows. getAdapterPosition returns -1 while
                // the data is changing, and the range check drops that case as well as taps that
                // arrive after the list has shrunk.
                int position = viewHolder.getAdapterPosition();
                if (position >= 0 && position < channels.size()) {
                    HubChannel channel = channels.get(position);
                    if (channelClickListener != null && channel != null) {
                        channelClickListener.onChannelClicked(position, channel);
                    }
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Setting the offset to 1 clears any slide left on a recycled holder, because
        // setViewOffset(1) gives a translation of 0.
        if (channels != null && !channels.isEmpty() && holder instanceof ChannelViewHolder) {
            ((ChannelViewHolder) holder).setData(channels.get(position));
            ((ChannelViewHolder) holder).setViewOffset(1.0f);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        //Register as scroll listener for position checks.
        if (holder instanceof ScrollListener && !scrollListeners.contains(holder)) {
            scrollListeners.add((ScrollListener) holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ScrollListener) {
            // Dropping detached holders means scrolled no longer animates views that have left the
            // window.
            scrollListeners.remove(holder);
        }
    }

    @Override
    public int getItemCount() {
        return channels != null ? channels.size() : 0;
    }

    /**
     * Passes the same last-item position to each attached holder, which compares it with its own
     * layout position to choose fade-in or fade-out.
     */
    void scrolled(int lastItemPosition) {
        for (ScrollListener scrollListener : scrollListeners) {
            scrollListener.onScrolled(lastItemPosition);
        }
    }

    /**
     * Stores the given list itself, not a copy, and redraws all rows; later changes made to that
     * list show only after another notify.
     */
    void setChannels(List<HubChannel> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    interface ScrollListener {
        void onScrolled(int lastItemPosition);
    }
}
