/*
 * Describes a selectable team. Equality and hashing use only the id and short name, and toString
 * returns the short name.
 */
package com.galvimex.onrewind.ui.stats.football.latestresult.entities

data class TeamInfoUI(val id: String,
                      val shortName: String,
                      val name: String,
                      val isSelected: Boolean) {
    /**
     * isSelected is left out of equality, so a copy with the selection toggled still equals the
     * original, and sets treat both as one team.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamInfoUI) return false
        if (id != other.id) return false
        if (shortName != other.shortName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + shortName.hashCode()
        return result
    }

    override fun toString(): String {
        return shortName
    }
}
