/*
 * Lets a holder hand out the stats subcomponent to whoever needs it.
 */
package com.galvimex.onrewind.di.stats

interface StatsComponentContainer {
    val statsComponent: StatsComponent
}
