/*
 * Lists search suggestions, rendering the last position with a footer layout and every other
 * position as a normal suggestion row. getItemViewType picks the footer purely by position, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder binds the item and attaches a
 * debounced click that reports either the chosen suggestion or a footer click to
 * suggestionClickListener.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.search.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.models.search.SearchSuggestion
import mobi.zennotix.brinetix.pxtvui.models.search.SearchSuggestionFooter
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.search.interfaces.SearchSuggestionAdapterClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.search.viewholders.SearchSuggestionFooterViewHolder
import mobi.zennotix.brinetix.pxtvui.ui.features.search.viewholders.SearchSuggestionViewHolder

class SearchSuggestionRecyclerViewAdapter(
    private val suggestionClickListener: SearchSuggestionAdapterClickListener,
) :
    BaseAdapter<SearchSuggestion, RecyclerView.ViewHolder>() {

    /**
     * Any view type other than this one falls back to the plain suggestion row in
     * onCreateViewHolder.
     */
    private val footerViewType: Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        val viewHolder: BaseViewHolder<*>
        if (viewType == footerViewType) {
            val view = inflater.inflate(R.layout.list_item_search_suggestion_footer, parent, false)
            viewHolder = SearchSuggestionFooterViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.list_item_search_suggestion, parent, false)
            viewHolder = SearchSuggestionViewHolder(view)
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, item: SearchSuggestion) {
        if (holder is SearchSuggestionViewHolder) {
            holder.bindData(item)
            // The listener is set on every bind, so a recycled row reports the suggestion it now
            // shows rather than the earlier one.
            holder.itemView.setOnClickListener(object : DebounceClickListener() {
                override fun onClickCallBack(v: View) {
                    suggestionClickListener.onSearchSuggestionClick(item)
                }
            })
        } else if (holder is SearchSuggestionFooterViewHolder) {
            // The footer row is bound and made clickable only when the last item is a
            // SearchSuggestionFooter; otherwise it stays unbound with no click handling.
            if (item is SearchSuggestionFooter) {
                holder.bindData(item)
                holder.itemView.setOnClickListener(object : DebounceClickListener() {
                    override fun onClickCallBack(v: View) {
                        suggestionClickListener.onSearchSuggestionFooterClick()
                    }
                })
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        //the last item is shown as the footer
        return if (position + 1 == items.size) {
            footerViewType
        } else super.getItemViewType(position)
    }
}
