/*
 * Adapts a list of tile groups for a RecyclerView, using each group's layout resource id as its
 * view type. Every view holder it creates shares the same click listener, load-more listener and
 * parent scroll LiveData, and binding simply hands each group to its holder.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.contenttilegroups

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.DynamicContentTileGroup
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.DynamicContentLoadMoreItemsListener
import mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.DynamicContentTileClickListener

class DynamicContentContentTileGroupAdapter(
    private val clickListener: DynamicContentTileClickListener,
    private val loadMoreItemsListener: DynamicContentLoadMoreItemsListener,
    private val scrolledParentLiveData: LiveData<Boolean>
) : BaseAdapter<DynamicContentTileGroup, DynamicContentContentTileGroupViewHolder>() {

    override fun getItemViewType(position: Int): Int =
        this.items[position].layoutType.layoutId ?: -1

    /**
     * The view type returned by getItemViewType arrives here as layoutId, so it is inflated
     * directly as a layout resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, layoutId: Int): DynamicContentContentTileGroupViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return DynamicContentContentTileGroupViewHolder(
            itemView,
            clickListener,
            loadMoreItemsListener,
            scrolledParentLiveData
        )
    }

    override fun onBindViewHolder(holder: DynamicContentContentTileGroupViewHolder, item: DynamicContentTileGroup) {
        holder.bindData(item)
    }
}
