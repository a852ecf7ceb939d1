/*
 * Two constants, each pairing a message location with lowercase value text.
 */
package mobi.zennotix.brinetix.pxtvui.utils.tracking.enums

enum class ScreenMessageInfo(val value: String) {
    DETAIL_PAGE("detail page"),
    TOAST_MESSAGE("toast message")
}
