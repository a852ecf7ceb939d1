/*
 * Implements PreferenceStorage on top of an Android SharedPreferences instance, with one getter
 * and one setter for each value type, where each setter writes a single key.
 */
package com.dornemex.onrewind.data.preference

import android.content.SharedPreferences

import androidx.core.content.edit

import com.dornemex.onrewind.domain.preferences.PreferenceStorage

internal class SharedPreferenceStorage(
    private val prefs: SharedPreferences
) : PreferenceStorage {
    override fun getInt(key: String, defaultValue: Int): Int {
        return prefs.getInt(key, defaultValue)
    }

    override fun setInt(key: String, value: Int) {
        // The androidx edit extension applies the change without blocking by default, so later
        // reads in the process see it at once while the disk write may finish later; the other
        // setters behave the same way.
        prefs.edit { putInt(key, value) }
    }

    override fun getString(key: String, default: String): String {
        // Falls back to the default when the stored value is null, so the result is never null;
        // getStringSet does the same.
        return prefs.getString(key, default) ?: default
    }

    override fun setString(key: String, value: String) {
        prefs.edit { putString(key, value) }
    }

    override fun getBool(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    override fun setBool(key: String, value: Boolean) {
        prefs.edit { putBoolean(key, value) }
    }

    override fun getStringSet(key: String, default: Set<String>): Set<String> {
        return prefs.getStringSet(key, default) ?: default
    }

    override fun setStringSet(key: String, set: Set<String>) {
        prefs.edit { putStringSet(key, set) }
    }
}
