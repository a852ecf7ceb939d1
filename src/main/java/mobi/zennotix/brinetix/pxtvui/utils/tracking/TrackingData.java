/*
 * Collects analytics tracking fields for one screen view or one user action and freezes them into
 * an immutable record. A caller starts a Builder through one of the static start methods, which
 * fixes the TrackType and stores the action or state string as the track key. The caller then
 * chains setters and calls build(). The "WithDefaults" starters add preset values before any
 * caller setter runs. The VOD starter also fills category layers 2 to 4 from AdobeTrackingHelper's
 * VOD category tree.
 */
package mobi.zennotix.brinetix.pxtvui.utils.tracking;

import mobi.zennotix.brinetix.pxtvui.utils.enums.ValueEnum;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.PushNotificationTarget;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackType;

/**
 * Every field is final and only getters are exposed, so changing a value means building a new
 * instance through Builder.
 */
public class TrackingData {
    private final TrackType trackType;
    private final String screenName;
    /**
     * Holds the string of either a TrackAction or a TrackState, depending on which factory started
     * the builder, and is read back through getTrackKey.
     */
    private final String trackState;
    private final String campaignId;
    private final String screenCategoryLayer1;
    private final String screenCategoryLayer2;
    private final String screenCategoryLayer3;
    /**
     * When built from the VOD category tree, layer 4 can hold several category names joined by " |
     * ".
     */
    private final String screenCategoryLayer4;
    private final String screenContext;
    private final String previousScreen;
    private final String screenMessageInfo;
    private final String programIndex;
    private final String programChannel;
    private final String programName;
    private final String errorType;
    private final String errorDetail;
    /**
     * Stays false unless the builder's hasError was called with true.
     */
    private final boolean hasError;

    /**
     * The argument order must match the call in Builder.build(); many adjacent arguments are
     * Strings, so swapping two still compiles and silently mislabels data.
     */
    public TrackingData(TrackType trackType, String screenName, String trackState, String campaignId,
                 String screenCategoryLayer1, String screenCategoryLayer2, String screenCategoryLayer3, String screenCategoryLayer4,
                 String screenContext, String previousScreen, String screenMessageInfo,
                 String programIndex, String programChannel, String programName, String errorType, String errorDetail, boolean hasError) {
        this.trackType = trackType;
        this.screenName = screenName;
        this.trackState = trackState;
        this.campaignId = campaignId;
        this.screenCategoryLayer1 = screenCategoryLayer1;
        this.screenCategoryLayer2 = screenCategoryLayer2;
        this.screenCategoryLayer3 = screenCategoryLayer3;
        this.screenCategoryLayer4 = screenCategoryLayer4;
        this.screenContext = screenContext;
        this.previousScreen = previousScreen;
        this.screenMessageInfo = screenMessageInfo;
        this.programIndex = programIndex;
        this.programChannel = programChannel;
        this.programName = programName;
        this.errorType = errorType;
        this.errorDetail = errorDetail;
        this.hasError = hasError;
    }

    /**
     * A null action leaves the key null, because the Builder constructor skips the assignment.
     */
    public static Builder startAction(TrackAction trackAction) {
        return new Builder(TrackType.ACTION, trackAction);
    }

    /**
     * The only default for actions is layer 1 set to BRINETIX_TV. No other field is touched.
     */
    public static Builder startActionWithDefaults(TrackAction trackAction) {
        // Add the defaults when tracking an action
        return startAction(trackAction)
                .setScreenCategoryLayer1(ScreenCategory.BRINETIX_TV);
    }

    /**
     * Same as startAction but typed SCREEN, with the key taken from the state's value().
     */
    public static Builder startScreen(TrackState trackState) {
        return new Builder(TrackType.SCREEN, trackState);
    }

    /**
     * A fresh TrackingMapper receives both the new builder and the state, so it can fill fields
     * chosen per state; the caller gets back whatever builder the mapper returns.
     */
    public static Builder startScreenWithDefaults(TrackState trackState) {
        // Add the defaults when tracking a screen.
        return new TrackingMapper().composeDefaultsForScreenState(startScreen(trackState), trackState);
    }

    /**
     * The tree ["Movies", "Action", "Thriller", "New"] gives layer 2 "Movies", layer 3 "Action"
     * and layer 4 "Thriller | New". An empty tree falls back to the plain screen defaults with no
     * layer overrides.
     */
    public static Builder startScreenWithVODScreenCategoryLayers(TrackState trackState) {
        if (AdobeTrackingHelper.getVodCategoryTree().isEmpty()) {
            return startScreenWithDefaults(trackState);
        } else {
            // Index 0 exists here because the empty case already returned above.
            String screenCategoryLayer2 = AdobeTrackingHelper.getVodCategoryTree().get(0);
            String screenCategoryLayer3 = "";
            String screenCategoryLayer4 = "";
            int contentSize = AdobeTrackingHelper.getVodCategoryTree().size();

            // With a single entry, layer 3 and layer 4 stay "" rather than null. They are still
            // written below, so they replace any layer 3 or 4 the defaults had set.
            if (contentSize > 1) {
                screenCategoryLayer3 = AdobeTrackingHelper.getVodCategoryTree().get(1);
            }
            if (contentSize > 2) {
                for (int index = 2; index < contentSize; index++) {
                    // The separator is added only before the second and later names, so a tree of
                    // three entries gives layer 4 with no " | " at all.
                    if (!"".equals(screenCategoryLayer4)) {
                        screenCategoryLayer4 += " | ";
                    }
                    screenCategoryLayer4 += AdobeTrackingHelper.getVodCategoryTree().get(index);
                }
            }

            // The defaults are composed first so that these three explicit layers overwrite them;
            // reversing the order would let the defaults win.
            return startScreenWithDefaults(trackState)
                    .setScreenCategoryLayer2(screenCategoryLayer2)
                    .setScreenCategoryLayer3(screenCategoryLayer3)
                    .setScreenCategoryLayer4(screenCategoryLayer4);
        }
    }

    public String getCampaignId() {
        return this.campaignId;
    }

    public String getErrorDetail() {
        return this.errorDetail;
    }

    public String getErrorType() {
        return this.errorType;
    }

    public String getPreviousScreen() {
        return this.previousScreen;
    }

    public String getProgramChannel() {
        return this.programChannel;
    }

    public String getProgramIndex() {
        return this.programIndex;
    }

    public String getProgramName() {
        return this.programName;
    }

    public String getScreenCategoryLayer1() {
        return this.screenCategoryLayer1;
    }

    public String getScreenCategoryLayer2() {
        return this.screenCategoryLayer2;
    }

    public String getScreenCategoryLayer3() {
        return this.screenCategoryLayer3;
    }

    public String getScreenCategoryLayer4() {
        return this.screenCategoryLayer4;
    }

    public String getScreenContext() {
        return this.screenContext;
    }

    public String getScreenMessageInfo() {
        return this.screenMessageInfo;
    }

    public String getScreenName() {
        return this.screenName;
    }

    /**
     * Returns the stored action or state string, not a TrackState.
     */
    public String getTrackKey() {
        return this.trackState;
    }

    public TrackType getTrackType() {
        return this.trackType;
    }

    public boolean hasError() {
        return this.hasError;
    }


    /**
     * A mutable accumulator. build() copies its current values without resetting them, so one
     * builder can produce several records, each showing the setters called so far.
     */
    public static final class Builder {
        private final TrackType trackType;
        private String screenName;
        private String trackState;
        private String campaignId;
        private String screenCategoryLayer1;
        private String screenCategoryLayer2;
        private String screenCategoryLayer3;
        private String screenCategoryLayer4;
        private String screenContext;
        private String previousScreen;
        private String screenMessageInfo;
        private String programIndex;
        private String programChannel;
        private String programName;
        private String errorType;
        private String errorDetail;
        private boolean hasError;

        /**
         * Each builder owns its own mapper, used only to turn a TrackState into a ScreenName for
         * setPreviousScreen.
         */
        private final TrackingMapper mapper = new TrackingMapper();

        /**
         * The action's string comes from getValue(), while the TrackState overload below uses
         * value().
         */
        private Builder(TrackType trackType, TrackAction trackAction) {
            this(trackType);
            if (trackAction != null) {
                this.trackState = trackAction.getValue();
            }
        }

        private Builder(TrackType trackType, TrackState trackState) {
            this(trackType);
            if (trackState != null) {
                this.trackState = trackState.value();
            }
        }

        private Builder(TrackType trackType) {
            this.trackType = trackType;
        }

        /**
         * The type is fixed at construction; every other field may still be null here, because no
         * setter is required.
         */
        public TrackingData build() {
            return new TrackingData(this.trackType, this.screenName, this.trackState, this.campaignId,
                    this.screenCategoryLayer1, this.screenCategoryLayer2, this.screenCategoryLayer3, this.screenCategoryLayer4,
                    this.screenContext, this.previousScreen,
                    this.screenMessageInfo, this.programIndex, this.programChannel, this.programName, this.errorType, this.errorDetail, this.hasError);
        }

        /**
         * The enum-taking setters ignore null, so passing null keeps any earlier value instead of
         * clearing it.
         */
        public Builder setScreenName(ScreenName screenName) {
            if (screenName != null) this.screenName = screenName.value();
            return this;
        }

        /**
         * Both arguments must be non-null; otherwise the current campaign id is kept.
         */
        public Builder setCampaignId(CampaignProperties campaignProperties, PushNotificationTarget pushNotificationTarget) {
            if (campaignProperties != null && pushNotificationTarget != null) {
                this.campaignId = campaignProperties.getCampaignIdForSection(pushNotificationTarget);
            }
            return this;
        }

        /**
         * Accepts any ValueEnum<String>, so ScreenCategory or other value enums can supply the
         * layer text.
         */
        public Builder setScreenCategoryLayer1(ValueEnum<String> screenCategoryLayer1) {
            if (screenCategoryLayer1 != null) this.screenCategoryLayer1 = screenCategoryLayer1.value();
            return this;
        }

        public Builder setScreenCategoryLayer2(ValueEnum<String> screenCategoryLayer2) {
            if (screenCategoryLayer2 != null) this.screenCategoryLayer2 = screenCategoryLayer2.value();
            return this;
        }

        public Builder setScreenCategoryLayer3(ValueEnum<String> screenCategoryLayer3) {
            if (screenCategoryLayer3 != null) this.screenCategoryLayer3 = screenCategoryLayer3.value();
            return this;
        }

        public Builder setScreenCategoryLayer4(ValueEnum<String> screenCategoryLayer4) {
            if (screenCategoryLayer4 != null) this.screenCategoryLayer4 = screenCategoryLayer4.value();
            return this;
        }

        public Builder setPreviousScreen(ScreenName previousScreen) {
            if (previousScreen != null) this.previousScreen = previousScreen.value();
            return this;
        }

        /**
         * If the mapper returns null, the ScreenName overload leaves the previous screen
         * unchanged.
         */
        public Builder setPreviousScreen(TrackState previousScreen) {
            return setPreviousScreen(mapper.mapTrackStateToScreenName(previousScreen));
        }

        /**
         * The int is stored as its decimal text, so 3 becomes "3"; there is no null state once
         * this setter has been called.
         */
        public Builder setProgramIndex(int programIndex) {
            this.programIndex = Integer.toString(programIndex);
            return this;
        }

        public Builder hasError(boolean error) {
            this.hasError = error;
            return this;
        }

        /**
         * Unlike the two-argument overload, this assigns directly, so null clears the campaign id.
         */
        public Builder setCampaignId(String campaignId) {
            this.campaignId = campaignId;
            return this;
        }

        public Builder setErrorDetail(String errorDetail) {
            this.errorDetail = errorDetail;
            return this;
        }

        public Builder setErrorType(String errorType) {
            this.errorType = errorType;
            return this;
        }

        public Builder setProgramChannel(String programChannel) {
            this.programChannel = programChannel;
            return this;
        }

        public Builder setProgramName(String programName) {
            this.programName = programName;
            return this;
        }

        /**
         * The String setters for layers 2 and 3 assign null as given, while the layer 4 String
         * setter ignores it.
         */
        public Builder setScreenCategoryLayer2(String screenCategoryLayer2) {
            this.screenCategoryLayer2 = screenCategoryLayer2;
            return this;
        }

        public Builder setScreenCategoryLayer3(String screenCategoryLayer3) {
            this.screenCategoryLayer3 = screenCategoryLayer3;
            return this;
        }

        /**
         * Null is ignored here, so an earlier layer 4 value survives a null argument.
         */
        public Builder setScreenCategoryLayer4(String screenCategoryLayer4) {
            if (screenCategoryLayer4 != null) this.screenCategoryLayer4 = screenCategoryLayer4;
            return this;
        }

        public Builder setScreenContext(String screenContext) {
            this.screenContext = screenContext;
            return this;
        }

        public Builder setScreenMessageInfo(String screenMessageInfo) {
            this.screenMessageInfo = screenMessageInfo;
            return this;
        }
    }
}
