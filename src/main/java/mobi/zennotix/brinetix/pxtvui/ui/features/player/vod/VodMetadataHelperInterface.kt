/*
 * Contract for a helper that shows metadata of type T. It controls the thumbnail and the
 * not-playable overlay. It also wires and configures the download button from DownloadInfo.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.vod

import android.view.View
import android.widget.ImageView
import mobi.zennotix.brinetix.pxtvui.models.dtg.DownloadInfo
import mobi.zennotix.brinetix.pxtvui.ui.features.dtg.DownloadButtonClickListener

interface VodMetadataHelperInterface<T> {
    fun setMeta(vodMeta: T)
    val thumbnailView: ImageView
    /**
     * JvmSuppressWildcards lets Java callers see List<View> instead of a wildcard type.
     */
    val fullScreenViews: List<@JvmSuppressWildcards View>
    fun showThumbnail()
    fun hideThumbnail()
    fun showNotPlayableOverlay()
    fun addDTGButtonClickListener(listener: DownloadButtonClickListener)
    fun removeDTGButtonClicklistener()
    fun configureDTGButton(downloadInfo: DownloadInfo)
}
