package mobi.zennotix.brinetix.pxtvui.utils.recyclerview

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * RecyclerView helpers.
 */
object RecyclerViewUtils {

    /**
     * Stops changed rows from cross-fading (they update in place); a null view is ignored.
     */
    @JvmStatic
    fun disableChangeAnimation(recyclerView: RecyclerView?) {
        (recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }
}
