/*
 * Builds the bottom menu for an event: EVENTS always comes first, then each other entry is
 * appended only when the event's modules contain the matching module.
 */
package com.galvimex.onrewind.domain.bottommenu

import com.galvimex.onrewind.domain.entity.event.EventData
import com.galvimex.onrewind.domain.entity.event.hasChat
import com.galvimex.onrewind.domain.entity.event.hasMulticam
import com.galvimex.onrewind.domain.entity.event.hasSettings
import com.galvimex.onrewind.domain.entity.event.hasStats
import com.galvimex.onrewind.domain.entity.event.hasTutorial

class GetBottomMenuItemsInteractor {

    /**
     * A null event yields just [EVENTS], since the safe call gives null and null == true is false.
     * For example, modules {STATS, CHAT} gives [EVENTS, CHAT, STATS]; the if chain sets the order,
     * not the set.
     */
    fun execute(data: EventData?): List<BottomMenuItem> {
        val items = mutableListOf(BottomMenuItem.EVENTS)

        if (data?.hasChat() == true) {
            items += BottomMenuItem.CHAT
        }

        if (data?.hasStats() == true) {
            items += BottomMenuItem.STATS
        }

        if (data?.hasMulticam() == true) {
            items += BottomMenuItem.MULTICAM
        }

        if (data?.hasSettings() == true) {
            items += BottomMenuItem.SETTINGS
        }

        if (data?.hasTutorial() == true) {
            items += BottomMenuItem.TUTORIAL
        }

        return items
    }
}
