/*
 * RecyclerView adapter over EpgAiring items that inflates a separate layout for live airings. It
 * forwards debounced row taps and the layout listener to each AiringViewHolder.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.epg.channel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.airing.EpgAiring;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;

public class ChannelAdapter extends BaseAdapter<EpgAiring, AiringViewHolder> {

    private AiringClickListener airingClickListener;

    private ChannelItemLayoutListener channelItemLayoutListener;


    @Override
    public int getItemViewType(int position) {
        // Live airings map to 1 and others to 0; a null item maps to -1, which onCreateViewHolder
        // rejects with an exception.
        EpgAiring epgAiring = getItem(position);
        if (epgAiring == null) {
            return -1;
        } else {
            return epgAiring.isLive() ? 1 : 0;
        }
    }

    @NonNull
    @Override
    public AiringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.list_item_airing, parent, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.list_item_airing_live, parent, false);
                break;
            default:
                throw new IllegalArgumentException("Invalid view type.");
        }

        return new AiringViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AiringViewHolder holder, EpgAiring item) {
        holder.bindData(item);
        // A fresh listener on each bind captures the item now shown in this row. The position is
        // read at click time and can be RecyclerView.NO_POSITION while the row is being removed.
        holder.itemView.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                if (airingClickListener != null) {
                    airingClickListener.onAiringClick(holder.getAdapterPosition(), item);
                }
            }
        });

        // Set on every bind, so a recycled holder always carries the current listener, which may
        // be null.
        holder.setChannelItemLayoutListener(channelItemLayoutListener);
    }


    public void setAiringClickListener(AiringClickListener airingClickListener) {
        this.airingClickListener = airingClickListener;
    }

    public void setChannelItemLayoutListener(ChannelItemLayoutListener channelItemLayoutListener) {
        this.channelItemLayoutListener = channelItemLayoutListener;
    }
}
