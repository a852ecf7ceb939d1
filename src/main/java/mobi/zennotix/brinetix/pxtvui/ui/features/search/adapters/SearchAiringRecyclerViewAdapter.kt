/*
 * Lists airing search results and, once there are more than a resource-defined number of them,
 * appends a see-more/see-less footer that switches between a shortened and the full list. setItems
 * keeps the full list in allItems and passes the base adapter either all of it or only its head,
 * depending on isExpanded. getItemCount and getItemViewType both compare allItems.size to that
 * limit and place the footer right after the last shown entry. Clicking the footer flips
 * isExpanded and reruns setItems with allItems, and clicking a result card reports the item to
 * airingClickListener.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.search.adapters

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.airing.AiringSearchResult
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.search.interfaces.SearchAiringAdapterClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.search.viewholders.SearchAiringViewHolder
import mobi.zennotix.brinetix.pxtvui.ui.views.search.SeeMoreLessButton

class SearchAiringRecyclerViewAdapter(
    private val airingClickListener: SearchAiringAdapterClickListener,
    private val recyclerView: RecyclerView,
    var isExpanded: Boolean,
    context: Context,
) :
    BaseAdapter<AiringSearchResult, RecyclerView.ViewHolder>() {

    /**
     * The limit above which the footer appears; a list of exactly this size gets no footer,
     * because the checks use a strict greater-than.
     */
    private val numberOfItemsToShowByDefault: Int = context.resources.getInteger(R.integer.search_items_shown_before_see_more)

    /**
     * The full result list as last stored by setItems, independent of how many entries the base
     * adapter currently shows.
     */
    var allItems: List<AiringSearchResult> = java.util.ArrayList<AiringSearchResult>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: BaseViewHolder<*>

        //see more button
        if (viewType == 1) {
            val view = inflater.inflate(R.layout.component_see_more_less_button, parent, false)
            if (view is SeeMoreLessButton) {
                view.apply {
                    // Passes true while collapsed, so a button created after the user has already
                    // expanded the list starts in the matching state.
                    toggleSeeMoreLess(!isExpanded)
                    setOnClickListener(object : DebounceClickListener() {
                        override fun onClickCallBack(v: View) {
                            isExpanded = !isExpanded
                            // Rebuilding from allItems rather than from the shown list is what
                            // lets the list grow back to full size after it was cut.
                            setItems(allItems)
                            view.toggleSeeMoreLess(!isExpanded)

                            //scroll to the bottom of the see more button when the list collapses again.
                            if (!isExpanded) {
                                // Posted so the measurement runs after the shortened list is laid
                                // out. It then scrolls by the gap between the button's bottom and
                                // the list's bottom: a button bottom of 1200 with a list top of
                                // 100 and height of 900 scrolls down by 200, and a negative gap
                                // scrolls up.
                                recyclerView.post {
                                    val rect = Rect()
                                    view.getGlobalVisibleRect(rect)
                                    val listLocation = IntArray(2)
                                    recyclerView.getLocationInWindow(listLocation)
                                    val scrollDistance = rect.bottom - (listLocation[1] + recyclerView.height)
                                    recyclerView.scrollBy(0, scrollDistance)
                                }
                            }
                        }
                    })
                }
            }
            viewHolder = SearchAiringRecyclerViewAdapter.FooterViewHolder(view)
        }
        //actual item
        else if (viewType == 0) {
            val view = inflater.inflate(R.layout.list_item_search_airing, parent, false)
            return SearchAiringViewHolder(view)
        } else {
            throw IllegalArgumentException("No matching viewType")
        }

        //return found viewType
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, item: AiringSearchResult) {
        if (holder is SearchAiringViewHolder) {
            holder.bindData(item)
            holder.itemView.setOnClickListener(object : DebounceClickListener() {
                override fun onClickCallBack(v: View) {
                    airingClickListener.onSearchAiringClick(item)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return if (allItems.size > numberOfItemsToShowByDefault) {
            //plus 1 for see more button
            items.size + 1
        } else {
            allItems.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, with a limit of 3, five results and three shown while collapsed, position 3
        // is the footer (type 1) and positions 0 to 2 are cards.
        return if (allItems.size > numberOfItemsToShowByDefault && position == items.size) 1 else 0
    }

    /**
     * Keeps the full list; only the default number of items is shown while collapsed.
     */
    override fun setItems(list: List<AiringSearchResult>?) {
        list.notNull { allItems = it }
        if (isExpanded) {
            super.setItems(list)
        } else super.setItems(list?.take(numberOfItemsToShowByDefault))
    }

    companion object

    class FooterViewHolder(v: View) : BaseViewHolder<Unit>(v) {
        override fun bindData(s: Unit?) {
            //never bind data, this is only shown once or never
        }

    }


}
