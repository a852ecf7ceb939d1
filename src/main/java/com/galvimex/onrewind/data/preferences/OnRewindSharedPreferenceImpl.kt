/*
 * Stores the set of tutorial screens the user has already seen as a string set in
 * SharedPreferences under one key.
 */
package com.galvimex.onrewind.data.preferences

import android.content.SharedPreferences
import com.galvimex.onrewind.domain.preferences.OnRewindPreferences

private const val KEY_ONREWIND_TUTORIAL = "com.galvimex.onrewind.prefs.TUTORIAL_SHOWED_SCREENS"

class OnRewindSharedPreferenceImpl(private val sharedPreferences: SharedPreferences) :
    OnRewindPreferences {

    /**
     * Reads fall back to an empty set. Writes replace the whole set and are saved asynchronously
     * through apply.
     */
    override var seenTutorialScreens: Set<String>
        get() = sharedPreferences.getStringSet(KEY_ONREWIND_TUTORIAL, emptySet())!!
        set(value) = sharedPreferences.edit().putStringSet(KEY_ONREWIND_TUTORIAL, value).apply()
}
