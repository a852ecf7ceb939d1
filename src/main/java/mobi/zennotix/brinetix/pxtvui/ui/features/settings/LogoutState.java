/*
 * Two possible results of a logout attempt, sent from SettingsViewModel to SettingsActivity
 * through LiveData.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings;

public enum LogoutState {
    SUCCESS,
    FAILURE
}
