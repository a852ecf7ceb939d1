/*
 * Pairs each screen-context constant with lowercase text kept in value; that text, not the
 * constant name, is what value exposes.
 */
package mobi.zennotix.brinetix.pxtvui.utils.tracking.enums

enum class ScreenContext(val value: String) {
    IN_APP_BROWSING("in-app browsing"),
    MY_VIDEOS_NO_CONTINUE_WATCHING_ITEMS("no videos"),
    MY_VIDEOS_NO_RECORDINGS("no recordings"),
    ON_REWIND_AVAILABLE("on rewind available"),
    /**
     * PARENTAL_ON and PARENTAL_OFF carry only "on" and "off", so value alone does not say which
     * setting it describes.
     */
    PARENTAL_ON("on"),
    PARENTAL_OFF("off"),
    SEARCH_FREE_TEXT("free text"),
    SEARCH_SUGGESTION("suggestion"),
}
