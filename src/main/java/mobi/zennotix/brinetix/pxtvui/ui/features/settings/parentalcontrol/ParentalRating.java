/*
 * Rating levels declared in order from NONE and ALL up to EIGHTEEN.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol;

public enum ParentalRating {
    NONE,
    ALL,
    TEN,
    TWELVE,
    FOURTEEN,
    SIXTEEN,
    EIGHTEEN
}
