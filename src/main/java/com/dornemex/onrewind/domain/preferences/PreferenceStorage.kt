/*
 * Typed key-value storage with a getter and setter pair for ints, strings, booleans and string
 * sets; every getter takes a default value along with its key.
 */
package com.dornemex.onrewind.domain.preferences

interface PreferenceStorage {
    fun getInt(key: String, defaultValue: Int): Int
    fun setInt(key: String, value: Int)
    fun getString(key: String, default: String): String
    fun setString(key: String, value: String)
    fun getBool(key: String, defaultValue: Boolean): Boolean
    fun setBool(key: String, value: Boolean)
    fun getStringSet(key: String, default: Set<String>): Set<String>
    fun setStringSet(key: String, set: Set<String>)
}
