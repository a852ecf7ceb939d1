/*
 * Builds the player-configuration endpoint URL, inserting the account key and event id as path
 * segments without encoding.
 */
package mobi.zennotix.brinetix.pxtvui.utils

fun getEventConfigurationUrlForInteractivePlayer(accountKey: String, eventId: String): String {
    return "https://api-gateway.onrewind.tv/data-providers-service-api/$accountKey/player/$eventId"
}
