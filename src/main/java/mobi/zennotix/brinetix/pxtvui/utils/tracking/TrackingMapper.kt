/*
 * Converts screen states, settings values and content models into analytics values for tracking
 * data. composeDefaultsForScreenState fills the category layers of a TrackingData builder and gets
 * its screen name from mapTrackStateToScreenName, so the two mappings must be kept in step when a
 * TrackState is added. The other methods are independent. They build error track values, format
 * dates relative to the current day, and derive play states from airing flags and times.
 */
package mobi.zennotix.brinetix.pxtvui.utils.tracking

import android.text.TextUtils
import java.util.Calendar
import mobi.zennotix.brinetix.pxtvui.enums.MobileDataUsage
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording
import mobi.zennotix.brinetix.pxtvui.models.vod.VodEpisodeDetails
import mobi.zennotix.brinetix.pxtvui.models.vod.VodMovieDetails
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateUtils
import mobi.zennotix.brinetix.pxtvui.utils.datetime.TimeUtils
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenPlayState
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

/**
 * Has no fields, so every result depends only on the arguments and, for the date and airing
 * methods, the current time from TimeUtils.
 */
class TrackingMapper {

    /**
     * Map all of the default tracking data elements while respecting the structure indicated by the category layers.
     * @param builder The builder used to build the tracking data
     * @param trackState The tracking state that the current screen belongs to
     * @return the TrackingData Builder with all the default fields set
     */
    fun composeDefaultsForScreenState(builder: TrackingData.Builder, trackState: TrackState?): TrackingData.Builder {
        // Layer 1 and the screen name are set before the null check, so a null state still yields
        // BRINETIX_TV with a null screen name.
        builder.setScreenCategoryLayer1(ScreenCategory.BRINETIX_TV)
                .setScreenName(mapTrackStateToScreenName(trackState))

        if (trackState == null) {
            return builder
        }

        // States not listed here get only layer 1 and the screen name. For example,
        // NO_TV_CUSTOMER_SCREEN gets a screen name but no layer 2. Layer 3 is set only where a
        // state is a sub-screen of an onboarding, settings or parental section.
        when (trackState) {
            TrackState.SPLASH -> builder.setScreenCategoryLayer2(ScreenCategory.ONBOARDING)
            TrackState.TERMS_CONDITIONS -> builder.setScreenCategoryLayer2(ScreenCategory.ONBOARDING)
                    .setScreenCategoryLayer3(ScreenCategory.TERMS_CONDITIONS)
            TrackState.TERMS_CONDITIONS_ADVANTAGE -> builder.setScreenCategoryLayer2(ScreenCategory.ONBOARDING)
                    .setScreenCategoryLayer3(ScreenCategory.TERMS_CONDITIONS_CANCEL)
            TrackState.LINE_NUMBER -> builder.setScreenCategoryLayer2(ScreenCategory.ONBOARDING)
                    .setScreenCategoryLayer3(ScreenCategory.LINE_NUMBER)
            TrackState.DEVICE_MANAGEMENT -> builder.setScreenCategoryLayer2(ScreenCategory.ONBOARDING)
                    .setScreenCategoryLayer3(ScreenCategory.DEVICE_MANAGEMENT)
            // Both location states share the LOCATION layer 2, and only their screen names from
            // mapTrackStateToScreenName tell them apart.
            TrackState.LOCATION_PERMISSION, TrackState.LOCATION_PERMISSION_INFO -> builder
                    .setScreenCategoryLayer2(ScreenCategory.LOCATION)
            TrackState.HOMESCREEN -> builder.setScreenCategoryLayer2(ScreenCategory.HOMESCREEN)
            TrackState.SETTINGS -> builder.setScreenCategoryLayer2(ScreenCategory.SETTINGS)
            TrackState.SETTINGS_LINE_NUMBER -> builder.setScreenCategoryLayer2(ScreenCategory.SETTINGS)
                    .setScreenCategoryLayer3(ScreenCategory.LINE_NUMBER)
            TrackState.SETTINGS_DEVICE_MANAGEMENT -> builder.setScreenCategoryLayer2(ScreenCategory.SETTINGS)
                    .setScreenCategoryLayer3(ScreenCategory.DEVICE_MANAGEMENT)
            TrackState.SETTINGS_MOBILE_DATA_USAGE -> builder.setScreenCategoryLayer2(ScreenCategory.SETTINGS)
                    .setScreenCategoryLayer3(ScreenCategory.MOBILE_DATA_USAGE)
            TrackState.SETTINGS_TERMS_CONDITIONS -> builder.setScreenCategoryLayer2(ScreenCategory.SETTINGS)
                    .setScreenCategoryLayer3(ScreenCategory.TERMS_CONDITIONS)
            TrackState.PARENTAL_CODE -> builder.setScreenCategoryLayer2(ScreenCategory.PARENTAL)
                    .setScreenCategoryLayer3(ScreenCategory.PARENTAL_CODE)
            TrackState.PARENTAL_ONBOARDING -> builder.setScreenCategoryLayer2(ScreenCategory.PARENTAL)
                    .setScreenCategoryLayer3(ScreenCategory.PARENTAL_ONBOARDING)
            TrackState.PARENTAL_AGE_RESTRICTION -> builder.setScreenCategoryLayer2(ScreenCategory.PARENTAL)
                    .setScreenCategoryLayer3(ScreenCategory.PARENTAL_AGE_RESTRICTION)
            TrackState.PARENTAL_CONTROL -> builder.setScreenCategoryLayer2(ScreenCategory.PARENTAL)
                    .setScreenCategoryLayer3(ScreenCategory.PARENTAL_OVERVIEW)
            TrackState.PARENTAL_CONTROL_HELP -> builder.setScreenCategoryLayer2(ScreenCategory.PARENTAL)
                    .setScreenCategoryLayer3(ScreenCategory.PARENTAL_HELP)
            // Unlike the other parental states, the dialog gets no layer 3, but it is the only
            // parental state that receives a screen name.
            TrackState.PARENTAL_CONTROL_DIALOG -> builder.setScreenCategoryLayer2(ScreenCategory.PARENTAL)
            TrackState.TV_GUIDE -> builder.setScreenCategoryLayer2(ScreenCategory.TV_GUIDE)
            TrackState.LIVE_TV -> builder.setScreenCategoryLayer2(ScreenCategory.LIVE_TV)
            TrackState.MY_VIDEOS -> builder.setScreenCategoryLayer2(ScreenCategory.MY_VIDEOS)
            TrackState.PROGRAM_DETAILS -> builder.setScreenCategoryLayer2(ScreenCategory.PROGRAM_DETAIL)
            TrackState.RECORDINGS_OVERVIEW -> builder.setScreenCategoryLayer2(ScreenCategory.RECORDINGS_OVERVIEW)
            TrackState.SERIES_DETAIL -> builder.setScreenCategoryLayer2(ScreenCategory.SERIES_DETAIL)
            TrackState.WC_DETAIL -> builder.setScreenCategoryLayer2(ScreenCategory.WC_DETAIL)
            // SEND_FEEDBACK, CAST, ON_REWIND_DETAILS_PAGE and SEARCH_RESULTS_LIST get a layer 2
            // here but fall to the else branch of mapTrackStateToScreenName, so their screen name
            // is null.
            TrackState.SEND_FEEDBACK -> builder.setScreenCategoryLayer2(ScreenCategory.FEEDBACK_SCREEN)
            TrackState.STOP_ONGOING_EPISODE -> builder.setScreenCategoryLayer2(ScreenCategory.STOP_ONGOING_EPISODE)
            TrackState.CAST -> builder.setScreenCategoryLayer2(ScreenCategory.CAST)
            TrackState.ON_REWIND_DETAILS_PAGE -> builder.setScreenCategoryLayer2(ScreenCategory.ON_REWIND_DETAIL_PAGE)
            TrackState.SEARCH_EXPLORE -> builder.setScreenCategoryLayer2(ScreenCategory.SEARCH_EXPLORE)
            TrackState.SEARCH_RESULTS_LIST -> builder.setScreenCategoryLayer2(ScreenCategory.SEARCH_RESULTS_LIST)
            else -> {
                //nothing
            }
        }

        return builder
    }

    /**
     * Returns defaultValue unless the data reports an error and carries a non-empty screen name.
     * For example, an error on a screen named settings gives "error.settings", while an error with
     * an empty screen name still gives defaultValue.
     */
    fun composeErrorTrackValue(data: TrackingData, defaultValue: String): String {
        var trackValue = defaultValue

        if (data.hasError() && !TextUtils.isEmpty(data.screenName)) {
            trackValue = "error." + data.screenName
        }

        return trackValue
    }

    /**
     * Maps the given TrackState to a corresponding ScreenName
     */
    fun mapTrackStateToScreenName(trackState: TrackState?): ScreenName? {
        // A null state yields a null screen name, which composeDefaultsForScreenState passes
        // straight to the builder.
        trackState ?: return null

        return when (trackState) {
            TrackState.TERMS_CONDITIONS -> ScreenName.TERMS_CONDITIONS
            TrackState.TERMS_CONDITIONS_ADVANTAGE -> ScreenName.TERMS_CONDITIONS_ADVANTAGE
            TrackState.LINE_NUMBER -> ScreenName.LINE_NUMBER
            TrackState.DEVICE_MANAGEMENT -> ScreenName.DEVICE_MANAGEMENT
            TrackState.LOCATION_PERMISSION_INFO -> ScreenName.LOCATION_PERMISSION_INFO
            TrackState.LOCATION_PERMISSION -> ScreenName.LOCATION_PERMISSION
            TrackState.HOMESCREEN -> ScreenName.HOMESCREEN
            TrackState.SETTINGS -> ScreenName.SETTINGS
            // Settings sub-screens collapse to the SETTINGS screen name and differ only in their
            // layer 3 category. Mobile data usage is the exception and has its own screen name.
            TrackState.SETTINGS_LINE_NUMBER -> ScreenName.SETTINGS
            TrackState.SETTINGS_DEVICE_MANAGEMENT -> ScreenName.SETTINGS
            TrackState.SPLASH -> ScreenName.SPLASH
            TrackState.SETTINGS_TERMS_CONDITIONS -> ScreenName.SETTINGS
            TrackState.SETTINGS_MOBILE_DATA_USAGE -> ScreenName.MOBILE_DATA_SETTINGS
            TrackState.NO_TV_CUSTOMER_SCREEN -> ScreenName.NO_TV_CUSTOMER_SCREEN
            // These parental states have no screen name, so the tracking data for them is
            // identified by the PARENTAL layers alone.
            TrackState.PARENTAL_CODE -> null
            TrackState.PARENTAL_ONBOARDING -> null
            TrackState.PARENTAL_AGE_RESTRICTION -> null
            TrackState.PARENTAL_CONTROL -> null
            TrackState.PARENTAL_CONTROL_HELP -> null
            TrackState.PARENTAL_CONTROL_DIALOG -> ScreenName.PARENTAL_CONTROL_DIALOG
            TrackState.TV_GUIDE -> ScreenName.TV_GUIDE
            TrackState.LIVE_TV -> ScreenName.LIVE_TV
            TrackState.MY_VIDEOS -> ScreenName.MY_VIDEOS
            TrackState.PROGRAM_DETAILS -> ScreenName.PROGRAM_DETAIL
            TrackState.RECORDINGS_OVERVIEW -> ScreenName.RECORDINGS_OVERVIEW
            TrackState.SERIES_DETAIL -> ScreenName.SERIES_DETAIL
            TrackState.WC_DETAIL -> ScreenName.WC_DETAIL
            TrackState.STOP_ONGOING_EPISODE -> ScreenName.STOP_ONGOING_EPISODE
            TrackState.SEARCH_EXPLORE -> ScreenName.SEARCH_EXPLORE
            else -> null
        }
    }

    /**
     * Formats a date as either "today" or "today + X" / "today - X", where X is the difference in days between
     * this day and today.
     * @param calendar The date to format
     * @return The date formatted as a String
     */
    fun formatDateTrackingValue(calendar: Calendar): String {

        val now = TimeUtils.getCalendarInstance()

        // The sign of the result decides between "+" and "-" below, so its direction comes from
        // the argument order given to DateUtils.getDifferenceInDays.
        val daysDiff = DateUtils.getDifferenceInDays(calendar, now)

        val sign: String
        // Zero is given "+", but that value is never used because a difference of zero returns
        // "today" below.
        sign = if (daysDiff >= 0) "+" else "-"

        return if (daysDiff == 0L) {
            "today"
        } else {
            // The magnitude is printed without its sign, since the sign is already in the text. A
            // difference of 3 gives "today + 3" and a difference of -2 gives "today - 2".
            String.format("today %s %s", sign, Math.abs(daysDiff).toString())
        }
    }

    /**
     * The when covers each MobileDataUsage constant with no else branch, so adding a constant
     * makes this expression fail to compile until it is mapped. Every call creates a new
     * TrackAction instance.
     */
    fun getMobileDataUsageTrackingString(mobileDataUsage: MobileDataUsage): TrackAction = when (mobileDataUsage) {
        MobileDataUsage.AUTOMATICALLY -> TrackAction.Automatically()
        MobileDataUsage.WIFI_ONLY -> TrackAction.WiFi()
    }


    /**
     * Get screen play state for [Airing] that is currently live.
     */
    fun getScreenPlayStateForChannel(airing: Airing): ScreenPlayState? = if (airing.live) {
        // Only live airings get a state here. A non-live airing returns null whatever its canWatch
        // flag is.
        if (airing.canWatch) ScreenPlayState.LIVE_PLAYABLE else ScreenPlayState.LIVE_NOT_PLAYABLE
    } else {
        null
    }

    /**
     * Get the screen play state for the specified [Airing].
     */
    fun getScreenPlayState(airing: Airing): ScreenPlayState? {
        val now = TimeUtils.getCalendarInstance()

        return when {
            // Branch order matters: future is tested first, then past, then live. The after and
            // before comparisons are strict, so an airing starting exactly now is not counted as
            // future. A missing start or end makes the safe call yield null, and that null goes to
            // BooleanUtils.isTrue.
            BooleanUtils.isTrue(airing.start?.after(now.time)) -> ScreenPlayState.FUTURE
            BooleanUtils.isTrue(airing.end?.before(now.time)) -> when {
                // The replay flag is checked before canWatch, so an ended airing with canReplay
                // false reports PAST_NO_REPLAY even if canWatch is true.
                !airing.canReplay -> ScreenPlayState.PAST_NO_REPLAY
                airing.canWatch -> ScreenPlayState.PAST_REPLAY_PLAYABLE
                else -> ScreenPlayState.PAST_REPLAY_NOT_PLAYABLE
            }
            // Reached only when the airing is neither in the future nor ended. A non-live airing
            // inside its time window therefore returns null.
            airing.live -> if (airing.canWatch) ScreenPlayState.LIVE_PLAYABLE else ScreenPlayState.LIVE_NOT_PLAYABLE
            else -> null
        }
    }

    /**
     * Get the screen play state for the specified [Recording].
     */
    fun getScreenPlayState(recording: Recording): ScreenPlayState {
        // A recording's play state depends only on canWatch. No time or replay checks apply,
        // unlike airings.
        return if (recording.canWatch) {
            ScreenPlayState.RECORDING_PLAYABLE
        } else {
            ScreenPlayState.RECORDING_NOT_PLAYABLE
        }
    }

    /**
     * Get the screen play state for the specified [VodEpisodeDetails].
     */
    fun getScreenPlayStateForVodEpisode(details: VodEpisodeDetails?): ScreenPlayState? = details?.let {
        // Any non-null episode gives VOD without reading its content, and a null episode gives
        // null.
        ScreenPlayState.VOD
    }

    /**
     * Get the screen play state for the specified [VodMovieDetails].
     */
    fun getScreenPlayStateForVodMovie(details: VodMovieDetails?): ScreenPlayState? = details?.let {
        // Same rule as for episodes: any non-null movie gives VOD and null gives null.
        ScreenPlayState.VOD
    }
}
