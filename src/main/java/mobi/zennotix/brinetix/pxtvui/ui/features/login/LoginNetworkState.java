/*
 * Outcome of the last WebView page load; UNKNOWN until the first load finishes.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.login;

public enum LoginNetworkState {
    ONLINE, OFFLINE, UNKNOWN
}
