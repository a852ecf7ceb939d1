/*
 * Names screens by the string stored as screenName or previousScreen in TrackingData, through the
 * Builder's ScreenName setters. A TrackState passed to setPreviousScreen is first mapped to one of
 * these constants.
 */
package mobi.zennotix.brinetix.pxtvui.utils.tracking.enums;

import mobi.zennotix.brinetix.pxtvui.utils.enums.ValueEnum;

public enum ScreenName implements ValueEnum<String> {
    SPLASH("splash"),
    TERMS_CONDITIONS("terms.conditions"),
    TERMS_CONDITIONS_ADVANTAGE("terms.conditions.advantage"),
    LINE_NUMBER("line.number"),
    DEVICE_MANAGEMENT("device.mgmt"),
    LOCATION_PERMISSION_INFO("location.permission.info"),
    LOCATION_PERMISSION("location.permission"),
    /**
     * Its string is "homescreen", while TrackState.HOMESCREEN and ScreenCategory.HOMESCREEN use
     * "home.screen", so the two cannot be matched by string equality.
     */
    HOMESCREEN("homescreen"),
    SETTINGS("settings"),
    DEVICE_SETTINGS("device.settings"),
    MOBILE_DATA_SETTINGS("mobile.data.settings"),
    TV_GUIDE("tv.guide"),
    LIVE_TV("live.tv"),
    MY_VIDEOS("my.videos"),
    VOD("vod"),
    PROGRAM_DETAIL("program.detail"),
    RECORDINGS_OVERVIEW("recordings.overview"),
    SERIES_DETAIL("series.detail"),
    WC_DETAIL("wc.detail"),
    PARENTAL_CONTROL_DIALOG("parental.control.dialog"),
    PARENTAL_CONTROL_HELP("parental.control.help"),
    NO_TV_CUSTOMER_SCREEN("no.tv.cust.screen"),
    FEEDBACK_SCREEN("feedback.screen"),
    STOP_ONGOING_EPISODE("stop.ongoing.episode"),
    CAST("select.device"),
    GENERAL("general"),
    ON_REWIND_DETAIL_PAGE("on.rewind.detail.page"),
    SEARCH_EXPLORE("search.explore"),
    SEARCH_EXPLORE_WALL("search.explore.wall"),
    SEARCH_RESULTS_LIST("search.results.list");

    private final String value;

    ScreenName(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }
}
