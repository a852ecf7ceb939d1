/*
 * Holds a mutable set of strings for the tutorial screens already shown.
 */
package com.dornemex.onrewind.domain.preferences

interface OnRewindPreferences {
    var shownTutorialScreens: Set<String>
}
