/*
 * Holds what the player screen should show or allow: permitted navigation and recording actions,
 * whether content is playable, which warnings and icons are visible, a stream length and the
 * airing start date. It is a plain mutable holder with one getter and setter per field and no
 * validation.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import java.util.Date;

public class PlayerActivityViewState {

    /**
     * All boolean fields start false, so a new instance allows no navigation or recording and
     * shows no warning or icon until set.
     */
    private boolean seriesDetailsNavigationAllowed;
    private boolean tvGuideNavigationAllowed;
    private boolean allChannelsNavigationAllowed;
    private boolean recordActionsAllowed;
    /**
     * Independent of the warning flags; nothing here links them.
     */
    private boolean playable;
    private boolean decoderOnlyWarningVisible;
    private boolean subscriptionMissingWarningVisible;
    private boolean hasLimitedAvailability;
    private boolean replayIconVisible;
    /**
     * Starts at 0 and is stored as given, with no check of sign or range.
     */
    private int streamLength;
    /**
     * Null until set.
     */
    private Date airingStartDate;

    public boolean isSeriesDetailsNavigationAllowed() {
        return seriesDetailsNavigationAllowed;
    }

    public void setSeriesDetailsNavigationAllowed(boolean seriesDetailsNavigationAllowed) {
        this.seriesDetailsNavigationAllowed = seriesDetailsNavigationAllowed;
    }

    public boolean isTvGuideNavigationAllowed() {
        return tvGuideNavigationAllowed;
    }

    public void setTvGuideNavigationAllowed(boolean tvGuideNavigationAllowed) {
        this.tvGuideNavigationAllowed = tvGuideNavigationAllowed;
    }

    public boolean isAllChannelsNavigationAllowed() {
        return allChannelsNavigationAllowed;
    }

    public void setAllChannelsNavigationAllowed(boolean allChannelsNavigationAllowed) {
        this.allChannelsNavigationAllowed = allChannelsNavigationAllowed;
    }

    public boolean isRecordActionsAllowed() {
        return recordActionsAllowed;
    }

    public void setRecordActionsAllowed(boolean recordActionsAllowed) {
        this.recordActionsAllowed = recordActionsAllowed;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public boolean isPlayable() {
        return playable;
    }

    public boolean isDecoderOnlyWarningVisible() {
        return decoderOnlyWarningVisible;
    }

    public void setDecoderOnlyWarningVisible(boolean decoderOnlyWarningVisible) {
        this.decoderOnlyWarningVisible = decoderOnlyWarningVisible;
    }

    public boolean isSubscriptionMissingWarningVisible() {
        return subscriptionMissingWarningVisible;
    }

    public void setSubscriptionMissingWarningVisible(boolean subscriptionMissingWarningVisible) {
        this.subscriptionMissingWarningVisible = subscriptionMissingWarningVisible;
    }

    public boolean isHasLimitedAvailability() {
        return hasLimitedAvailability;
    }

    public void setHasLimitedAvailability(boolean hasLimitedAvailability) {
        this.hasLimitedAvailability = hasLimitedAvailability;
    }

    public boolean isReplayIconVisible() {
        return replayIconVisible;
    }

    public void setReplayIconVisible(boolean replayIconVisible) {
        this.replayIconVisible = replayIconVisible;
    }

    public int getStreamLength() {
        return streamLength;
    }

    public void setStreamLength(int streamLength) {
        this.streamLength = streamLength;
    }

    public Date getAiringStartDate() {
        return airingStartDate;
    }

    /**
     * Keeps the caller's Date reference rather than a copy, so later changes to that Date show
     * through this state; the getter returns the same reference.
     */
    public void setAiringStartDate(Date airingStartDate) {
        this.airingStartDate = airingStartDate;
    }
}
