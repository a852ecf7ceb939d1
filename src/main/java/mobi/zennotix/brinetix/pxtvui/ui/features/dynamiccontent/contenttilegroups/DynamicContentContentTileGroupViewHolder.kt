/*
 * Binds a tile group into a grid, choosing one of two layouts by the group's layout type and
 * giving the child adapter only tiles of the matching kind. For airing groups that can load
 * incrementally, it shows a loader, stores the group and a visibility check built for this bind,
 * and observes a parent scroll LiveData. Each true emission reruns that check, which calls the
 * load-more listener when the loader is on screen. Other layout types leave the view untouched.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.contenttilegroups

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ListItemDynamicLayoutContentWallXAiringBinding
import mobi.zennotix.brinetix.pxtvui.databinding.ListItemDynamicLayoutContentWallXLabelAndBackgroundBinding
import mobi.zennotix.brinetix.pxtvui.enums.DynamicContentTileGroupLayoutType
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.extensions.views.isVisibleOnScreen
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.DynamicContentTileGroup
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.AiringTile
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.LabelAndBackgroundTile
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder
import mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.DynamicContentLoadMoreItemsListener
import mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.DynamicContentTileClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.contentwallxairing.ContentWallXAiringRecyclerViewAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.contentwallxlabelandbackground.ContentWallXLabelAndBackgroundRecyclerViewAdapter

class DynamicContentContentTileGroupViewHolder(
    itemView: View,
    private val clickListener: DynamicContentTileClickListener,
    private val loadMoreItemsListener: DynamicContentLoadMoreItemsListener,
    private val scrolledParentLiveData: LiveData<Boolean>
) : BaseViewHolder<DynamicContentTileGroup>(itemView) {

    val context: Context = itemView.context
    /**
     * The scroll observer reads this, so it is assigned before the observer is registered; it is
     * set only for incremental airing groups.
     */
    private lateinit var pagedTileGroup: DynamicContentTileGroup
    // Set once a load-more request is posted, so it isn't requested again until the loader leaves the screen
    private var loadMoreElementPost = false
    /**
     * Captures the view binding of the bind that created it; it is lateinit, so no emission may
     * reach the observer before it is set.
     */
    private lateinit var actionOnScroll: (DynamicContentTileGroup) -> Unit
    /**
     * False emissions are ignored; true ones pass the stored group to the current check.
     */
    private val scrollObserver = Observer<Boolean> { visible ->
        if (visible) {
            actionOnScroll.invoke(pagedTileGroup)
        }
    }

    override fun bindData(group: DynamicContentTileGroup?) {
        group.notNull {
            if (it.layoutType == DynamicContentTileGroupLayoutType.CONTENT_WALL_X_LABEL_AND_BACKGROUND) {
                val viewBinding = ListItemDynamicLayoutContentWallXLabelAndBackgroundBinding.bind(itemView)
                val adapter = ContentWallXLabelAndBackgroundRecyclerViewAdapter(clickListener)
                val spanCount = context.resources.getInteger(R.integer.dynamic_content_content_wall_x_label_and_background_span_count)

                viewBinding.recyclerview.adapter = adapter
                viewBinding.recyclerview.layoutManager = GridLayoutManager(context, spanCount)
                // filterIsInstance drops tiles of any other kind, so a mixed group shows only its
                // label-and-background tiles.
                adapter.setItems(it.tiles.filterIsInstance<LabelAndBackgroundTile>())

                // GONE takes the heading out of the layout when the title is null.
                viewBinding.textviewTitle.visibility = if (it.title == null) View.GONE else View.VISIBLE
                viewBinding.textviewTitle.text = it.title

            } else if (it.layoutType == DynamicContentTileGroupLayoutType.CONTENT_WALL_X_AIRING) {
                val viewBinding = ListItemDynamicLayoutContentWallXAiringBinding.bind(itemView)

                // An empty group shows only the empty-list view and sets up no adapter, loader or
                // scroll subscription.
                if (it.tiles.isEmpty()) {
                    viewBinding.progressbar.progressBar.visibility = View.GONE
                    viewBinding.recyclerview.visibility = View.GONE
                    viewBinding.emptyListView.visibility = View.VISIBLE
                    return@notNull
                }
                // These are reset here because a recycled item view may still show the empty state
                // of an earlier group.
                viewBinding.recyclerview.visibility = View.VISIBLE
                viewBinding.emptyListView.visibility = View.GONE

                val adapter = ContentWallXAiringRecyclerViewAdapter(clickListener)
                val spanCount = context.resources.getInteger(R.integer.dynamic_content_content_wall_x_airing_span_count)

                viewBinding.recyclerview.adapter = adapter
                viewBinding.recyclerview.layoutManager = GridLayoutManager(context, spanCount)
                adapter.setItems(it.tiles.filterIsInstance<AiringTile>())

                // The loader doubles as the load-more trigger, so it is shown only when more tiles
                // can be fetched.
                viewBinding.progressbar.progressBar.visibility = if (it.canPerformIncrementalLoad) View.VISIBLE else View.GONE

                if (it.canPerformIncrementalLoad) {
                    pagedTileGroup = it
                    // On each true scroll event, a visible loader with the flag clear posts one
                    // request and sets the flag; a visible loader with the flag set does nothing;
                    // a loader off screen clears the flag.
                    actionOnScroll = { tileGroup ->
                        if (viewBinding.progressbar.progressBar.isVisibleOnScreen() && !loadMoreElementPost) {
                            loadMoreElementPost = true
                            loadMoreItemsListener.onDynamicContentLoadMoreItems(tileGroup)
                        } else if (!viewBinding.progressbar.progressBar.isVisibleOnScreen()) {
                            loadMoreElementPost = false
                        }
                    }
                    // Casting the context to LifecycleOwner fails unless the item view came from
                    // an owner such as an Activity; the subscription ends with that lifecycle, not
                    // when the view is recycled.
                    scrolledParentLiveData.observe(context as LifecycleOwner, scrollObserver)
                }
            }
        }
    }
}
