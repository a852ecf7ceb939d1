/*
 * Kinds of settings category; HELP selects a separate row layout in SettingsCategoriesAdapter.
 */
package com.galvimex.onrewind.ui.settings

enum class SettingCategory {
    QUALITY,
    AUDIO,
    SPEED,
    HELP
}
