/*
 * Enumerates eight destinations, from home to the player, with no attached text.
 */
package mobi.zennotix.brinetix.pxtvui.utils.tracking.enums

enum class PushNotificationTarget {
    HOME,
    CATEGORY,
    LIVE_TV,
    EPG,
    VOD_CATALOG,
    RECORDINGS,
    MY_VIDEOS,
    PLAYER
}
