/*
 * Holds one ChannelIconView and fills it from an EpgChannel when bound. It copies the small logo
 * URL, the display number, the adapter position and the click listener into the view.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.epg;

import androidx.recyclerview.widget.RecyclerView;

import mobi.zennotix.brinetix.pxtvui.models.channel.EpgChannel;

class ChannelIconViewHolder extends RecyclerView.ViewHolder {

    private final ChannelIconView epgChannelIconView;

    ChannelIconViewHolder(final ChannelIconView itemView) {
        super(itemView);
        this.epgChannelIconView = itemView;
    }

    /**
     * Bind data to the view.
     *
     * @param channel The epg channel.
     */
    public void bindData(final EpgChannel channel, int position, final ChannelIconView.ChannelIconClickListener channelIconClickListener) {
        //Set channel logo
        String smallLogoUrl = channel.getSmallLogoUrl();
        epgChannelIconView.setImageUri(smallLogoUrl);
        // This position is what the view sends back to the listener when its logo is clicked.
        epgChannelIconView.setPosition(position);
        epgChannelIconView.setTextViewChannelNumber(channel.getTvDisplayNumber());
        epgChannelIconView.setChannelIconClickListener(channelIconClickListener);
    }
}
