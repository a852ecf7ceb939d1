package mobi.zennotix.brinetix.pxtvui.ui.common.listeners;

import mobi.zennotix.brinetix.pxtvui.models.channel.BaseChannel;

/**
 * Interface that will redirect all click events to the correct type of object
 */
public interface ChannelAdapterClickListener<T extends BaseChannel> {
    /**
     * Called with the adapter position of the clicked item and the channel bound to it.
     */
    void onChannelClicked(int position, T channel);
}
