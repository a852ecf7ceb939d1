package mobi.zennotix.brinetix.pxtvui.utils.drm

import android.content.Context

import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerManager

/**
 * Reads the ID from the NexPlayer of the shared BasePlayerManager instance's adapter.
 */
fun getUniqueDRMIdentifier(context: Context): String {
    return BasePlayerManager.instance.getNexPlayerAdapterInstance(context).nexPlayer.getUniqueID(context)
}
