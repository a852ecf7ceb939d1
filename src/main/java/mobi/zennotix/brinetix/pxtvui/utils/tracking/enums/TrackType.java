/*
 * SCREEN is set by the startScreen factories and ACTION by the startAction factories.
 */
package mobi.zennotix.brinetix.pxtvui.utils.tracking.enums;

public enum TrackType {
    SCREEN,
    ACTION
}
