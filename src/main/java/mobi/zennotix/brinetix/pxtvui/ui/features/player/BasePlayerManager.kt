/*
 * Hands out NexPlayerAdapter objects from a pool behind a singleton. A request reuses the first
 * pooled adapter not in use, or else creates and registers a new one, and release marks it free
 * again. Items are never removed, so the pool grows to the peak number in use at once.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

import android.content.Context

import mobi.zennotix.brinetix.pxtvui.ui.features.player.nexplayer.NexPlayerAdapter

class BasePlayerManager private constructor() {

    companion object {
        val instance by lazy {
            HOLDER.INSTANCE
        }
    }

    fun getNexPlayerAdapterInstance(applicationContext: Context): NexPlayerAdapter {
        return HOLDER.getNexPlayerAdapterInstance(applicationContext)
    }

    fun releasePlayerInstance(playerInstance: BasePlayerInterface) {
        HOLDER.releasePlayerInstance(playerInstance)
    }

    // Pool of player items; free ones are reused before new ones are created
    private object HOLDER {
        val INSTANCE: BasePlayerManager = BasePlayerManager()
        private val basePlayerManagerItemList = mutableListOf<BasePlayerManagerItem>()

        private fun checkForAvailablePlayerInstance(c: Class<*>): BasePlayerManagerItem? {
            for (item in basePlayerManagerItemList) {
                // The class must match exactly, so a subclass is never returned and the cast in
                // getNexPlayerAdapterInstance holds.
                if (!item.isInUsage && item.javaClass == c) {
                    return item
                }
            }
            return null
        }

        @Synchronized
        fun getNexPlayerAdapterInstance(applicationContext: Context): NexPlayerAdapter {
            // A reused adapter keeps the context it was created with, and applicationContext only
            // reaches new ones.
            val item = checkForAvailablePlayerInstance(NexPlayerAdapter::class.java) as NexPlayerAdapter?
            return (item ?: NexPlayerAdapter(applicationContext)
                .apply {
                    basePlayerManagerItemList.add(this)
                }).apply {
                this.isInUsage = true
            }
        }

        @Synchronized
        fun releasePlayerInstance(playerInstance: BasePlayerInterface) {
            // An instance that is not in the pool is ignored.
            basePlayerManagerItemList.firstOrNull { it == playerInstance }?.isInUsage = false
        }

    }
}
