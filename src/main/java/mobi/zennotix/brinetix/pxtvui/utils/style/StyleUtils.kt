/*
 * Picks the text style for remaining-hours labels, and decides when the marker style applies.
 */
package mobi.zennotix.brinetix.pxtvui.utils.style

import mobi.zennotix.brinetix.pxtvui.R

fun getRemainingHoursStyle(isLarge: Boolean): Int {
    return if (isLarge) {
        R.style.Pickx_TextView_Marker_Large
    } else {
        R.style.Pickx_TextView_Label_Warning
    }
}

fun isMarkerStyleVisible(hours: Long): Boolean {
    // Inclusive bound: 48 hours still returns true.
    return hours <= 48L
}
