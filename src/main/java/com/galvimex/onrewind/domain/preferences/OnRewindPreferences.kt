/*
 * Exposes one read-write setting: the set of seen tutorial screen identifiers, stored as strings.
 */
package com.galvimex.onrewind.domain.preferences

interface OnRewindPreferences {
    var seenTutorialScreens: Set<String>
}
