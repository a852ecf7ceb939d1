/*
 * Stores the set of tutorial screens already shown in the injected PreferenceStorage under one
 * fixed key, reading and writing it directly on every access.
 */
package com.dornemex.onrewind.data.preference

import com.dornemex.onrewind.domain.preferences.OnRewindPreferences
import com.dornemex.onrewind.domain.preferences.PreferenceStorage

internal class OnRewindPreferenceImpl(
    private val storage: PreferenceStorage
) : OnRewindPreferences {

    /**
     * Reads as an empty set until a value has first been written.
     */
    override var shownTutorialScreens: Set<String>
        get() = storage.getStringSet(KEY_TUTORIAL_SHOWN_SCREENS, emptySet())
        set(value) = storage.setStringSet(KEY_TUTORIAL_SHOWN_SCREENS, value)

    private companion object {
        const val KEY_TUTORIAL_SHOWN_SCREENS = "com.dornemex.onrewind.prefs.TUTORIAL_SHOWN_SCREENS"
    }
}
