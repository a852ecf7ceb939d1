/*
 * Enumerates the error screens the UI can show and fixes, for each one, the string and drawable
 * resource ids it displays. Each constant is built from a fresh Builder whose chained calls
 * overwrite its defaults. The enum constructor then copies every Builder field into final fields
 * of its own, and the Builder is not kept. Readers get a constant's resources through plain
 * getters. A value of -1 marks a text or button that no builder call set, while the primary button
 * and the image fall back to a try-again string and a generic error drawable.
 */
package mobi.zennotix.brinetix.pxtvui.enums;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import mobi.zennotix.brinetix.pxtvui.R;

public enum ErrorType {

    /**
     * Only a title is set, so the description stays -1, the primary button keeps the try-again
     * default and the image is the generic error drawable; IO and STREAM_GENERAL are built the
     * same way.
     */
    GENERIC(new Builder()
            .addTitle(R.string.generic_error_title)
    ),

    NETWORK_ERROR(new Builder()
            .addTitle(R.string.error_no_internet)
            .addDescription(R.string.error_no_internet_info)
    ),

    /**
     * The only constant that uses an HTML description and a hyperlink; its plain description stays
     * -1, so a reader picking between the two has to check getHtmlDescriptionStringRes.
     */
    ACCOUNT_CONFIGURATION(new Builder()
            .addTitle(R.string.error_account_configuration)
            .addHtmlDescription(R.string.error_account_configuration_info)
            .addHyperlink(R.string.error_account_configuration_hyperlink)
            .setPrimaryButtonStringRes(R.string.settings_logout)
            .setImage(R.drawable.ic_warning)),

    /**
     * Swaps the generic image for a device-specific drawable but keeps the default try-again
     * primary button.
     */
    DEVICE_REGISTERED_TOO_SOON(new Builder()
            .addTitle(R.string.error_device_registration)
            .addDescription(R.string.error_device_registration_too_soon_info)
            .setImage(R.drawable.image_error_device)),

    LOGIN_FAILURE(new Builder()
            .addTitle(R.string.settings_logout_failure)
            .addDescription(R.string.settings_logout_failure_description)
            .setImage(R.drawable.ic_warning)),

    /**
     * Carries the fullest button set: an OK primary button plus a link button and a help button,
     * each with a label and a separate URL string resource. No other constant sets the help pair.
     */
    LOGIN_INVALID(new Builder()
            .addTitle(R.string.error_login_invalid_title)
            .addDescription(R.string.error_login_invalid_message)
            .setPrimaryButtonStringRes(R.string.generic_ok)
            .addLinkButtonStringRes(R.string.error_login_invalid_link_text)
            .addLinkButtonUrlStringRes(R.string.error_login_invalid_link_url)
            .addHelpButtonStringRes(R.string.error_action_contact_us_text)
            .addHelpButtonUrlStringRes(R.string.error_action_contact_us_url)
            .setImage(R.drawable.ic_warning)),

    //Request location permission type
    REQUEST_LOCATION(new Builder()
            .addTitle(R.string.location_permission_title)
            .addDescription(R.string.location_permission_description)
            .setPrimaryButtonStringRes(R.string.generic_next)
            .setImage(R.drawable.image_error_location)),

    /**
     * Has a description and a button but no title, so getTitleStringRes returns -1;
     * LOCATION_VIOLATION and LOCATION_FRAUD are the same in this respect.
     */
    LOCATION_MISSING(new Builder()
            .addDescription(R.string.location_permission_description_location_missing)
            .setPrimaryButtonStringRes(R.string.generic_ok)
            .setImage(R.drawable.image_error_location)),

    LOCATION_NOT_GRANTED(new Builder()
            .addTitle(R.string.location_permission_title)
            .addDescription(R.string.location_permission_description_location_not_granted)
            .setPrimaryButtonStringRes(R.string.generic_go_to_settings)
            .setImage(R.drawable.image_error_location)),

    LOCATION_VIOLATION(new Builder()
            .addDescription(R.string.location_permission_description_violation)
            .setPrimaryButtonStringRes(R.string.generic_ok)
            .setImage(R.drawable.image_error_location)),

    /**
     * One of two constants with a secondary button, the other being D2G_ERROR_WIFI; the primary
     * label is set explicitly to the same try-again string the Builder would have used anyway.
     */
    LOCATION_FRAUD(new Builder()
            .addDescription(R.string.location_permission_description_fraud)
            .setPrimaryButtonStringRes(R.string.generic_try_again)
            .addSecondaryButtonStringRes(R.string.generic_cancel)
            .setImage(R.drawable.image_error_location)),

    SUBSCRIPTION_MISSING_REPLAY(new Builder()
            .addDescription(R.string.error_subscription_missing)),

    SUBSCRIPTION_MISSING_REPLAY_PLUS(new Builder()
            .addDescription(R.string.error_subscription_missing_replay_plus)),

    /**
     * An empty Builder leaves every text at -1, so this type has only the default try-again button
     * and the generic image.
     */
    ACTION_NOT_ALLOWED(new Builder()),
    MAXIMUM_NUMBER_OF_STREAM_INSTANCES_REACHED(new Builder()
            .addDescription(R.string.error_maximum_number_of_stream_instances_reached)
    ),

    ITEM_NOT_FOUND(new Builder()
            .addDescription(R.string.error_item_not_found)
    ),

    STREAM_DATA_RESTRICTED(new Builder()
            .addTitle(R.string.error_wifi_only_title)
            .addDescription(R.string.error_wifi_only_info)
    ),

    PARENTAL_CONTROL_BLOCK(new Builder()
            .addTitle(R.string.error_parental_control_active_title)
            .addDescription(R.string.error_parental_control_active_description)
    ),

    INVALID_EMAIL(new Builder()
            .addTitle(R.string.feedback_invalid_email_title)
            .addDescription(R.string.feedback_invalid_email_text)
    ),

    PIN_MISMATCH(new Builder()
            .addTitle(R.string.pin_error_mismatch_message)
            .addDescription(R.string.pin_error_mismatch_message)
    ),

    PIN_INVALID(new Builder()
            .addTitle(R.string.pin_error_invalid_message)
            .addDescription(R.string.pin_error_invalid_message)
    ),

    /**
     * Built from the same resources as NETWORK_ERROR, so every getter returns the same values for
     * both and code can tell them apart only by the constant itself.
     */
    NETWORK_ERROR_WITHOUT_DOWNLOADS_BUTTON(new Builder()
            .addTitle(R.string.error_no_internet)
            .addDescription(R.string.error_no_internet_info)
    ),

    EMPTY_STATE(new Builder()
            .addTitle(R.string.error_no_content_title)
            .addDescription(R.string.error_no_content_description)
    ),

    /**
     * Matches LOCATION_NOT_GRANTED in every resource, so the two differ only as constants.
     */
    LOCATION_DENIED(new Builder()
            .addTitle(R.string.location_permission_title)
            .addDescription(R.string.location_permission_description_location_not_granted)
            .setPrimaryButtonStringRes(R.string.generic_go_to_settings)
            .setImage(R.drawable.image_error_location)),

    CHROMECAST_NOT_SUPPORTED(new Builder()
            .addTitle(R.string.error_chromecast_not_supported_title)
            .addDescription(R.string.error_chromecast_not_supported_body)
    ),

    /**
     * The disconnect variants tell why casting stops and that the cast session is ended.
     */
    CHROMECAST_NOT_SUPPORTED_DISCONNECT_DTG(new Builder()
            .addTitle(R.string.error_chromecast_not_supported_title)
            .addDescriptionArray(R.string.error_chromecast_not_supported_body, R.string.error_disconnect_chromecast)
    ),

    /**
     * Identical in every resource to the other two disconnect variants; the description array
     * keeps its two ids in the order given, and the single description stays -1.
     */
    CHROMECAST_NOT_SUPPORTED_DISCONNECT_INTERACTIVE_VIDEO(new Builder()
            .addTitle(R.string.error_chromecast_not_supported_title)
            .addDescriptionArray(R.string.error_chromecast_not_supported_body, R.string.error_disconnect_chromecast)
    ),

    CHROMECAST_NOT_SUPPORTED_DISCONNECT_VOD(new Builder()
            .addTitle(R.string.error_chromecast_not_supported_title)
            .addDescriptionArray(R.string.error_chromecast_not_supported_body, R.string.error_disconnect_chromecast)
    ),

    D2G_ERROR_INSUFFICIENT_STORAGE(new Builder()
            .addTitle(R.string.error_dtg_storage)
            .addDescription(R.string.error_dtg_storage_info)
    ),

    D2G_ERROR_INTERNET(new Builder()
            .addTitle(R.string.error_dtg_internet)
            .addDescription(R.string.error_dtg_internet_info)
    ),

    D2G_ERROR_LIMIT(new Builder()
            .addTitle(R.string.error_dtg_limit)
            .addDescription(R.string.error_dtg_limit_info)
    ),

    /**
     * Differs from D2G_ERROR_LIMIT only in its primary button: OK here, while the limit error
     * keeps the try-again default.
     */
    D2G_WARNING_LIMIT(new Builder()
            .addTitle(R.string.error_dtg_limit)
            .addDescription(R.string.error_dtg_limit_info)
            .setPrimaryButtonStringRes(R.string.generic_ok)
    ),

    D2G_ERROR_READ_FROM_REMOTE(new Builder()
            .addTitle(R.string.error_dtg_interrupted)
            .addDescription(R.string.error_dtg_interrupted_read_info)
    ),

    D2G_ERROR_WRITE_TO_MEMORY(new Builder()
            .addTitle(R.string.error_dtg_interrupted)
            .addDescription(R.string.error_dtg_interrupted_write_info)
    ),

    D2G_ERROR_TOO_MANY(new Builder()
            .addTitle(R.string.error_dtg_too_many)
            .addDescription(R.string.error_dtg_too_many_info)
    ),

    D2G_ERROR_UNDEFINED(new Builder()
            .addTitle(R.string.error_dtg_download_failed)
            .addDescription(R.string.error_dtg_download_failed_info)
    ),

    /**
     * Replaces the try-again default with a download-anyway primary button and adds a cancel
     * secondary one; it is the only D2G type with two buttons.
     */
    D2G_ERROR_WIFI(new Builder()
            .addTitle(R.string.error_dtg_wifi)
            .addDescription(R.string.error_dtg_wifi_info)
            .setPrimaryButtonStringRes(R.string.error_dtg_wifi_download_anyway)
            .addSecondaryButtonStringRes(R.string.generic_cancel)
    ),

    FAILED_DELETION(new Builder()
            .addDescription(R.string.recordings_toast_deletion_error)
    ),

    FAILED_RECORDING(new Builder()
            .addDescription(R.string.recordings_toast_failed_recording_error)
    ),

    FAILED_RECORDING_SERIES(new Builder()
            .addDescription(R.string.recordings_toast_failed_record_series_error)
    ),

    GENERIC_CANT_SAVED_CONSENT(new Builder()
            .addTitle(R.string.error_personalized_consent_could_not_save)
            .addDescription(R.string.error_personalized_consent_could_not_save_info)
    ),

    ID_INVALID(new Builder()
            .addTitle(R.string.error_invalid_id_title)
            .addDescription(R.string.error_invalid_id_description)
    ),

    ID_INVALID_CHANNEL(new Builder()
            .addTitle(R.string.error_invalid_channel_id_title)
            .addDescription(R.string.error_invalid_channel_id_description)
    ),

    IO(new Builder()
            .addTitle(R.string.generic_error_title)
    ),

    PAUSE_UNAVAILABLE(new Builder()
            .addDescription(R.string.error_pausing_non_replay)
    ),

    /**
     * Sets a link-button label but no link URL, so getLinkButtonUrlStringRes returns -1 for this
     * type.
     */
    PLAY_STORE_WEBVIEW_UPDATE_CONFLICT(new Builder()
            .addTitle(R.string.error_ongoing_webview_update)
            .addDescription(R.string.error_ongoing_webview_update_progress)
            .addLinkButtonStringRes(R.string.error_ongoing_webview_update_progress_link)
    ),

    STREAM_GENERAL(new Builder()
            .addTitle(R.string.generic_error_title)
    ),

    STREAM_ENCODING(new Builder()
            .addDescription(R.string.error_unsupported_stream)
    ),

    STREAM_ENCODING_RADIO(new Builder()
            .addDescription(R.string.error_player_encoding_radio)
    ),

    STREAM_MULTIPLE_DISPLAYS(new Builder()
            .addDescription(R.string.error_player_external_screen_attached)
    ),

    STREAM_UNSUPPORTED(new Builder()
            .addDescription(R.string.error_unsupported_stream)
    ),

    STREAM_UNSUPPORTED_PLAYER_RELOAD(new Builder()
            .addDescription(R.string.error_unsupported_stream_player_reload)
    );

    /**
     * Every field is final and set once from the Builder, so a constant's ids never change after
     * the enum is initialised. The array is the one exception: its elements can still be
     * overwritten, because the getter returns the stored array itself.
     */
    private final int titleStringRes;
    private final int descriptionStringRes;
    private final int primaryButtonStringRes;
    private final int secondaryButtonStringRes;
    private final int linkButtonStringRes;
    private final int linkButtonUrlStringRes;
    private final int helpButtonStringRes;
    private final int helpButtonUrlStringRes;
    private final int imageRes;
    private final int hyperlinkRes;
    private final int htmlDescriptionStringRes;
    private final int[] descriptionStringResArray;

    /**
     * Copies the Builder field by field; a field added to Builder has no effect until it is also
     * copied here and given a getter. The Builder's htmlDescription field lands in
     * htmlDescriptionStringRes.
     */
    ErrorType(Builder builder) {
        this.titleStringRes = builder.titleStringRes;
        this.descriptionStringRes = builder.descriptionStringRes;
        this.primaryButtonStringRes = builder.primaryButtonStringRes;
        this.secondaryButtonStringRes = builder.secondaryButtonStringRes;
        this.linkButtonStringRes = builder.linkButtonStringRes;
        this.linkButtonUrlStringRes = builder.linkButtonUrlStringRes;
        this.helpButtonStringRes = builder.helpButtonStringRes;
        this.helpButtonUrlStringRes = builder.helpButtonUrlStringRes;
        this.imageRes = builder.imageRes;
        this.hyperlinkRes = builder.hyperlinkRes;
        this.htmlDescriptionStringRes = builder.htmlDescription;
        this.descriptionStringResArray = builder.descriptionStringResArray;
    }

    public int getTitleStringRes() {
        return titleStringRes;
    }

    /**
     * Returns -1 for the title-only types and for types that use the HTML description or the
     * description array instead.
     */
    public int getDescriptionStringRes() {
        return descriptionStringRes;
    }

    /**
     * Falls back to the try-again string when the constant set none, so unlike the other text
     * getters it never returns -1 for the constants above.
     */
    public int getPrimaryButtonStringRes() {
        return primaryButtonStringRes;
    }

    public int getSecondaryButtonStringRes() {
        return secondaryButtonStringRes;
    }

    public int getLinkButtonStringRes() {
        return linkButtonStringRes;
    }

    public int getLinkButtonUrlStringRes() {
        return linkButtonUrlStringRes;
    }

    public int getHelpButtonStringRes() {
        return helpButtonStringRes;
    }

    public int getHelpButtonUrlStringRes() {
        return helpButtonUrlStringRes;
    }

    /**
     * Never -1: the generic error drawable is used whenever setImage was not called.
     */
    public int getImageRes() {
        return imageRes;
    }

    public int getHtmlDescriptionStringRes() {
        return htmlDescriptionStringRes;
    }

    /**
     * The paragraphs of a multi-part description, or null when the type has a single description.
     */
    public int[] getDescriptionStringResArray() {
        // Returns the array held by the constant, not a copy; writing into it changes what every
        // later reader of this constant sees.
        return descriptionStringResArray;
    }

    public int getHyperlinkRes() {
        return hyperlinkRes;
    }

    /**
     * Private, so only the constants above can use it. Each setter stores one value and returns
     * the same Builder for chaining.
     */
    private final static class Builder {

        /**
         * -1 is the not-set marker, and the enum's getters pass it straight through.
         */
        private int titleStringRes = -1;
        private int descriptionStringRes = -1;
        /**
         * The only two fields with real defaults: a type that sets nothing still gets a try-again
         * button and the generic image.
         */
        private int primaryButtonStringRes = R.string.generic_try_again;
        private int secondaryButtonStringRes = -1;
        private int linkButtonStringRes = -1;
        private int linkButtonUrlStringRes = -1;
        private int helpButtonStringRes = -1;
        private int helpButtonUrlStringRes = -1;
        private int imageRes = R.drawable.image_error_generic;
        private int hyperlinkRes = -1;
        private int htmlDescription = -1;
        /**
         * Stays null unless addDescriptionArray is called; it is independent of the single
         * description field, and neither clears the other.
         */
        private int[] descriptionStringResArray = null;

        /**
         * Named add, but like every setter here it replaces any earlier value, so calling it twice
         * keeps the last id.
         */
        public Builder addTitle(@StringRes int titleStringRes) {
            this.titleStringRes = titleStringRes;
            return this;
        }

        public Builder addDescription(@StringRes int descriptionStringRes) {
            this.descriptionStringRes = descriptionStringRes;
            return this;
        }

        /**
         * The varargs array is stored as it is, keeping the ids in call order. Called with no
         * arguments, it stores an empty array rather than null.
         */
        public Builder addDescriptionArray(@StringRes int... descriptionStringResArray) {
            this.descriptionStringResArray = descriptionStringResArray;
            return this;
        }

        public Builder setPrimaryButtonStringRes(@StringRes int primaryButtonStringRes) {
            this.primaryButtonStringRes = primaryButtonStringRes;
            return this;
        }

        public Builder addSecondaryButtonStringRes(@StringRes int secondaryButtonStringRes) {
            this.secondaryButtonStringRes = secondaryButtonStringRes;
            return this;
        }

        public Builder addLinkButtonStringRes(@StringRes int linkButtonStringRes) {
            this.linkButtonStringRes = linkButtonStringRes;
            return this;
        }

        public Builder addLinkButtonUrlStringRes(@StringRes int linkButtonUrlStringRes) {
            this.linkButtonUrlStringRes = linkButtonUrlStringRes;
            return this;
        }

        public Builder addHelpButtonStringRes(@StringRes int helpButtonStringRes) {
            this.helpButtonStringRes = helpButtonStringRes;
            return this;
        }

        public Builder addHelpButtonUrlStringRes(@StringRes int helpButtonUrlStringRes) {
            this.helpButtonUrlStringRes = helpButtonUrlStringRes;
            return this;
        }

        public Builder setImage(@DrawableRes int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public Builder addHyperlink(@StringRes int hyperlinkRes) {
            this.hyperlinkRes = hyperlinkRes;
            return this;
        }

        /**
         * Writes the field named htmlDescription, which the enum constructor copies into
         * htmlDescriptionStringRes.
         */
        public Builder addHtmlDescription(@StringRes int htmlDescriptionRes) {
            this.htmlDescription = htmlDescriptionRes;
            return this;
        }
    }
}
