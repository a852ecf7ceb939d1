/*
 * Bottom menu entries, declared in the same order the interactor appends them.
 */
package com.galvimex.onrewind.domain.bottommenu

enum class BottomMenuItem {
    EVENTS,
    CHAT,
    STATS,
    MULTICAM,
    SETTINGS,
    TUTORIAL
}
