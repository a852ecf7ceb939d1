package mobi.zennotix.brinetix.pxtvui.utils.drm

import android.content.Context

import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerManager

/**
 * Reads the ID from the NexPlayer of the shared BasePlayerManager instance's adapter, and hands
 * the adapter back to the pool.
 */
fun getUniqueDRMIdentifier(context: Context): String {
    val adapter = BasePlayerManager.instance.getNexPlayerAdapterInstance(context)
    return adapter.nexPlayer.getUniqueID(context).also { BasePlayerManager.instance.releasePlayerInstance(adapter) }
}
