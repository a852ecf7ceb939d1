/*
 * Supplies the fixed strings for the screen category layers, passed to the Builder through its
 * ValueEnum setters, which store value() as the layer text. Strings are used exactly as written,
 * so ONBOARDING ("Onboarding") and PARENTAL_ONBOARDING ("onboarding") are distinct values. Several
 * entries reuse texts found in ScreenName or TrackState, such as "tv.guide". LIVE_PLAYER shares
 * "live.playable" with ScreenPlayState.LIVE_PLAYABLE. Some values contain spaces, such as "empty
 * state".
 */
package mobi.zennotix.brinetix.pxtvui.utils.tracking.enums;

import mobi.zennotix.brinetix.pxtvui.utils.enums.ValueEnum;

public enum ScreenCategory implements ValueEnum<String> {
    BRINETIX_TV("proximustv"),
    ONBOARDING("Onboarding"),
    LOCATION("location"),
    SETTINGS("settings"),
    TV_GUIDE("tv.guide"),
    LIVE_TV("live.tv"),
    MY_VIDEOS("myvideos"),
    PROGRAM_DETAIL("program.detail"),
    RECORDINGS_OVERVIEW("recordings.overview"),
    SERIES_DETAIL("series.detail"),
    WC_DETAIL("wc.detail"),
    HOMESCREEN("home.screen"),
    ERROR("error"),
    FEEDBACK_SCREEN("feedback.screen"),
    STOP_ONGOING_EPISODE("stop.ongoing.episode"),
    CAST("select.device"),
    GENERAL("general"),
    ON_REWIND_DETAIL_PAGE("on.rewind.detail.page"),
    SEARCH_EXPLORE("search.explore"),
    SEARCH_RESULTS_LIST("search.results.list"),
    TERMS_CONDITIONS("terms.conditions"),
    TERMS_CONDITIONS_CANCEL("terms.conditions.cancel.page"),
    TERMS_CONDITIONS_ADVANTAGE("terms.conditions.advantage"),
    LINE_NUMBER("line.number"),
    DEVICE_MANAGEMENT("device.mgmt"),
    PERMISSION_INFO("permission.info"),
    PERMISSION("permission"),
    MOBILE_DATA_USAGE("mobile.data.usage"),
    LIVE_PLAYER("live.playable"),
    FUTURE("future"),
    VOD("vod"),
    PAST_REPLAY_PLAYER("past.replay.player"),
    RECORDING_PLAYER("recording.player"),
    /**
     * The My Videos entries and NO_RESULTS use space-separated words rather than the dotted form
     * used by most other entries.
     */
    MY_VIDEOS_EMPTY_STATE("empty state"),
    MY_VIDEOS_RECORDINGS("recordings"),
    MY_VIDEOS_CONTINUE_WATCHING("continue watching"),
    PARENTAL_CONTROL_UNLOCK_SUCCESS("parental.control.unlock.success"),
    PARENTAL_CONTROL_UNLOCK_FAILED("parental.control.unlock.failed"),
    PARENTAL("parental.control"),
    PARENTAL_OVERVIEW("overview"),
    PARENTAL_ONBOARDING("onboarding"),
    PARENTAL_AGE_RESTRICTION("age.restriction"),
    PARENTAL_CODE("code"),
    PARENTAL_HELP("help"),
    TV_PROGRAM("tv program"),
    ON_DEMAND("on demand"),
    MY_VIDEOS_PLAYABLE_RECORDINGS("playable"),
    MY_VIDEOS_RECORDED_RECORDINGS("recorded"),
    MY_VIDEOS_PLANNED_RECORDINGS("planned"),
    NO_RESULTS("no results");

    private final String value;

    ScreenCategory(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return this.value;
    }
}
