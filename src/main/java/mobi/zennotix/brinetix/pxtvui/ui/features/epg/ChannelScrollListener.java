package mobi.zennotix.brinetix.pxtvui.ui.features.epg;

/**
 * Stores scroll state per channel id, so a channel's vertical position and horizontal offset can
 * be read back later and cleared all at once.
 */
public interface ChannelScrollListener {
    /**
     * Saves the position of a recyclerview of an individual channel
     *
     * @param channelId              id of the channel the position has to be saved for
     * @param verticalPosition       the position of the channel in the list
     * @param horizontalScrollOffset the horizontal scroll offset of the channel
     */
    void setScrollPositionForChannel(String channelId, int verticalPosition, int horizontalScrollOffset);

    /**
     * Get the saved position of a channel
     *
     * @param channelId id of the channel
     * @return position of the channel
     */
    ChannelScrollParameters getScrollPositionForChannel(String channelId);

    /**
     * Clears the cache with the positions of the channels
     */
    void resetScrollPositions();
}
