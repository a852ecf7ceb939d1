package mobi.zennotix.brinetix.pxtvui.ui.features.epg;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.models.channel.EpgChannel;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter;
import mobi.zennotix.brinetix.pxtvui.utils.collections.ListUtils;

/**
 * Adapter for the carousel of channel logos. It scrolls endlessly by repeating the real channel
 * list.
 */
public class ChannelIconAdapter extends BaseAdapter<EpgChannel, RecyclerView.ViewHolder> {

    private ChannelIconView.ChannelIconClickListener channelIconClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            // Only view type 1 exists, matching getItemViewType; any other value throws.
            case 1:
                final ChannelIconView channelIconView = new ChannelIconView(parent.getContext());
                return new ChannelIconViewHolder(channelIconView);
            default:
                throw new IllegalArgumentException("No such viewtype");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, EpgChannel itemData) {
        if (holder instanceof ChannelIconViewHolder) {
            // The view gets the wrapped index, so every repeated copy of a channel reports the
            // same position when clicked.
            int position = getPosition(itemData);
            ((ChannelIconViewHolder) holder).bindData(itemData, position, channelIconClickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Wrap the position into the range of the real items
        super.onBindViewHolder(holder, position % getRealCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Wrap the position into the range of the real items
        super.onBindViewHolder(holder, position % getRealCount(), payloads);
    }

    /**
     * A non-empty list reports Integer.MAX_VALUE rows, and every position below is wrapped. With 5
     * channels, position 12 shows channel 2 (12 % 5). An empty list reports 0, so no row is bound.
     */
    @Override
    public int getItemCount() {
        // Override this in order to have an infinite scrolling Recycler view
        return super.getItemCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    public int getPosition(EpgChannel item) {
        // Override this in order to have an infinite scrolling Recycler view
        return super.getPosition(item) % getRealCount();
    }

    /**
     * Repeated copies of the same channel share one item id.
     */
    @Override
    public long getItemId(int position) {
        // Override this in order to have an infinite scrolling Recycler view
        return super.getItemId(position % getRealCount());
    }

    @Override
    public EpgChannel getItem(int position) {
        // Override this in order to have an infinite scrolling Recycler view
        return super.getItem(position % getRealCount());
    }

    public void setChannels(List<EpgChannel> channels) {
        // A null list is ignored. setItems is only called when ListUtils.equalLists reports the
        // new channels as different from the current ones.
        if (channels != null) {
            if (getItems() == null || !ListUtils.equalLists(getItems(), channels)) {
                setItems(channels);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public int getRealCount() {
        // Number of channels actually held by the adapter
        return getItems().size();
    }

    /**
     * Set a new listener to be used when the user clicks on an item
     */
    public void setChannelIconClickListener(ChannelIconView.ChannelIconClickListener channelIconClickListener) {
        this.channelIconClickListener = channelIconClickListener;
    }
}
