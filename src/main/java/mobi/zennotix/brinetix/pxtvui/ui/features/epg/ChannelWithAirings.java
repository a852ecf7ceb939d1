/*
 * A mutable record for one channel: its airings, a loading flag and an error. The channel is fixed
 * when the record is built, and the other three fields change through setters or are reset
 * together by clear().
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.epg;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.models.airing.EpgAiring;
import mobi.zennotix.brinetix.pxtvui.models.channel.EpgChannel;

public class ChannelWithAirings {
    private final EpgChannel channel;
    private List<EpgAiring> airings;
    /**
     * This is a Boolean, so it stays null until setLoading or clear is called, and readers must
     * treat null as not loading.
     */
    private Boolean isLoading;
    private ErrorType error;

    public ChannelWithAirings(final EpgChannel channel) {
        this.channel = channel;
    }

    public void clear() {
        // clear() sets loading to false rather than null, so a cleared record reads as "not
        // loading, no airings, no error".
        this.airings = null;
        this.isLoading = false;
        this.error = null;
    }

    public List<EpgAiring> getAirings() {
        return this.airings;
    }

    public EpgChannel getChannel() {
        return this.channel;
    }

    public ErrorType getError() {
        return this.error;
    }

    public Boolean getLoading() {
        return this.isLoading;
    }

    public void setAirings(final List<EpgAiring> airings) {
        this.airings = airings;
    }

    public void setError(final ErrorType error) {
        this.error = error;
    }

    public void setLoading(final Boolean isLoading) {
        this.isLoading = isLoading;
    }
}
